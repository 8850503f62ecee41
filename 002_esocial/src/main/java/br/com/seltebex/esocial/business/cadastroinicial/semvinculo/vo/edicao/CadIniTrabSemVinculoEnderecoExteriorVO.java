/*
 * Holds a foreign address as seven string fields, filled either from a stored
 * EnderecoExteriorModel or from an incoming ExteriorDTO, so that an address taken from storage can
 * be compared with one taken from integration. Both source constructors copy the values one to
 * one, with no conversion or trimming. A null source leaves every field null, the same state the
 * no-argument constructor gives. equals and hashCode cover all seven fields, so two instances
 * match only when every value matches.
 */
package br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.ExteriorDTO;
import br.com.seltebex.esocial.model.endereco.EnderecoExteriorModel;

import java.util.Objects;

public class CadIniTrabSemVinculoEnderecoExteriorVO {
	/**
	 * Código do país de residência do trabalhador no exterior.
	 */
	private String paisResid;
	/**
	 * Descrição do logradouro da localidade de residencia/domicilio do estrangeiro.
	 */
	private String dscLograd;
	/**
	 * Número do logradouro da localidade de residência/domicilio do estrangeiro.
	 */
	private String nrLograd;
	/**
	 * Dados complementares da localidade de residência/domicilio do estrangeiro.
	 */
	private String complemento;
	/**
	 * Bairro/distrito de localidade de residência/domicilio do estrangeiro.
	 */
	private String bairro;
	/**
	 * Cidade de localidade de residência/domicilio do estrangeiro.
	 */
	private String nmCid;
	/**
	 * Código do endereço de localidade de residência/domicilio do estrangeiro.
	 */
	private String codPostal;
	public CadIniTrabSemVinculoEnderecoExteriorVO() {
	}
	
	public CadIniTrabSemVinculoEnderecoExteriorVO(EnderecoExteriorModel enderecoExteriorModel) {
		// A null model is accepted and yields an all-null object, equal to one built with the
		// no-argument constructor.
		if(enderecoExteriorModel != null)
		{
			this.paisResid = enderecoExteriorModel.getPaisResid();
			this.dscLograd = enderecoExteriorModel.getDscLograd();
			this.nrLograd = enderecoExteriorModel.getNrLograd();
			this.complemento = enderecoExteriorModel.getComplemento();
			this.bairro = enderecoExteriorModel.getBairro();
			this.nmCid = enderecoExteriorModel.getNmCid();
			// codPostal is kept as a String, as every other field here is, so any formatting the
			// model carries passes through unchanged and takes part in equality as it stands.
			this.codPostal = enderecoExteriorModel.getCodPostal();
		}
	}
	
	public CadIniTrabSemVinculoEnderecoExteriorVO(ExteriorDTO exterior) {
		// The DTO path has the same null handling as the model path, so either source gives the
		// same object for the same values.
		if(exterior != null)
		{
			this.paisResid = exterior.getPaisResid();
			this.dscLograd = exterior.getDscLograd();
			this.nrLograd = exterior.getNrLograd();
			this.complemento = exterior.getComplemento();
			this.bairro = exterior.getBairro();
			this.nmCid = exterior.getNmCid();
			this.codPostal = exterior.getCodPostal();
		}
	}
	
	@Override
	public int hashCode() {
		// Uses the same seven fields as equals, so equal instances always produce the same hash;
		// changing a field through a setter after insertion into a hash-based collection changes
		// the hash.
		return Objects.hash(bairro, codPostal, complemento, dscLograd, nmCid, nrLograd, paisResid);
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// An exact class match is required, so a subclass instance is never equal to an instance
		// of this class.
		if (getClass() != obj.getClass())
			return false;
		CadIniTrabSemVinculoEnderecoExteriorVO other = (CadIniTrabSemVinculoEnderecoExteriorVO) obj;
		// Objects.equals treats two nulls as equal, so two addresses that both leave a field such
		// as complemento empty still match on that field.
		return Objects.equals(bairro, other.bairro) && Objects.equals(codPostal, other.codPostal)
				&& Objects.equals(complemento, other.complemento) && Objects.equals(dscLograd, other.dscLograd)
				&& Objects.equals(nmCid, other.nmCid) && Objects.equals(nrLograd, other.nrLograd)
				&& Objects.equals(paisResid, other.paisResid);
	}
	
	public String getPaisResid() {
		return paisResid;
	}
	public String getDscLograd() {
		return dscLograd;
	}
	public String getNrLograd() {
		return nrLograd;
	}
	public String getComplemento() {
		return complemento;
	}
	public String getBairro() {
		return bairro;
	}
	public String getNmCid() {
		return nmCid;
	}
	public String getCodPostal() {
		return codPostal;
	}
	public void setPaisResid(final String paisResid) {
		this.paisResid = paisResid;
	}
	public void setDscLograd(final String dscLograd) {
		this.dscLograd = dscLograd;
	}
	public void setNrLograd(final String nrLograd) {
		this.nrLograd = nrLograd;
	}
	public void setComplemento(final String complemento) {
		this.complemento = complemento;
	}
	public void setBairro(final String bairro) {
		this.bairro = bairro;
	}
	public void setNmCid(final String nmCid) {
		this.nmCid = nmCid;
	}
	public void setCodPostal(final String codPostal) {
		this.codPostal = codPostal;
	}
}
