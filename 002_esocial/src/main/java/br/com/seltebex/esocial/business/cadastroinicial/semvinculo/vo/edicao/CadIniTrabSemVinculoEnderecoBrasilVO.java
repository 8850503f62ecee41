/*
 * Holds a Brazilian address as plain fields, filled either from a stored EnderecoNacionalModel or
 * from an incoming BrasilDTO, so that addresses from both sources can be compared through equals
 * and hashCode. Both source constructors copy the same eight values. The one conversion is
 * codMunic: the model supplies it as an object holding an IBGE code, while the DTO supplies it
 * directly as an Integer. A null source leaves every field null, the same state the no-argument
 * constructor gives.
 */
package br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.BrasilDTO;
import br.com.seltebex.esocial.model.endereco.EnderecoNacionalModel;
import br.com.seltebex.esocial.model.types.UfType;

import java.util.Objects;

public class CadIniTrabSemVinculoEnderecoBrasilVO {
	/**
	 * Código do tipo de logradouro.
	 */
	private String tpLograd;
	/**
	 * Descrição do logradouro.
	 */
	private String dscLograd;
	/**
	 * Número do logradouro.
	 */
	private String nrLograd;
	/**
	 * Complemento para o endereço.
	 */
	private String complemento;
	/**
	 * Descrição do bairro.
	 */
	private String bairro;
	/**
	 * Número do Cep do endereço.
	 */
	private String cep;
	/**
	 * Código IBGE do município.
	 */
	private Integer codMunic;
	/**
	 * Sigla da Unidade da Federação do endereço. 
	 */
	private UfType uf;
	public CadIniTrabSemVinculoEnderecoBrasilVO() {
	}
	
	public CadIniTrabSemVinculoEnderecoBrasilVO(EnderecoNacionalModel enderecoNacionalModel) {
		// A null model is accepted and yields an object whose fields are all null, which compares
		// equal to one built with the no-argument constructor.
		if(enderecoNacionalModel != null)
		{
			this.tpLograd = enderecoNacionalModel.getTpLograd();
			this.dscLograd = enderecoNacionalModel.getDscLograd();
			this.nrLograd = enderecoNacionalModel.getNrLograd();
			this.complemento = enderecoNacionalModel.getComplemento();
			this.bairro = enderecoNacionalModel.getBairro();
			this.cep = enderecoNacionalModel.getCep();
			// The model keeps the municipality as an object, so its IBGE code is unwrapped here
			// into the same Integer form that the DTO path stores directly.
			this.codMunic = enderecoNacionalModel.getCodMunic().getCodigoIbge();
			this.uf = enderecoNacionalModel.getUf();
		}
	}
	
	public CadIniTrabSemVinculoEnderecoBrasilVO(BrasilDTO brasilDTO) {
		// As with the model constructor, a null DTO leaves all eight fields null instead of
		// failing.
		if(brasilDTO != null)
		{
			this.tpLograd = brasilDTO.getTpLograd();
			this.dscLograd = brasilDTO.getDscLograd();
			this.nrLograd = brasilDTO.getNrLograd();
			this.complemento = brasilDTO.getComplemento();
			this.bairro = brasilDTO.getBairro();
			this.cep = brasilDTO.getCep();
			this.codMunic = brasilDTO.getCodMunic();
			this.uf = brasilDTO.getUf();
		}
	}
	
	
	@Override
	public int hashCode() {
		// Hashes exactly the eight fields that equals compares, so equal objects share a hash; the
		// setters change these fields, so changing one after the object is placed in a hash-based
		// collection changes its hash.
		return Objects.hash(bairro, cep, codMunic, complemento, dscLograd, nrLograd, tpLograd, uf);
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing classes exactly, instead of using instanceof, means an instance of a subclass
		// is never equal to an instance of this class.
		if (getClass() != obj.getClass())
			return false;
		CadIniTrabSemVinculoEnderecoBrasilVO other = (CadIniTrabSemVinculoEnderecoBrasilVO) obj;
		// uf is compared by reference with ==, while every other field uses Objects.equals, so two
		// null values in any field count as equal.
		return Objects.equals(bairro, other.bairro) && Objects.equals(cep, other.cep)
				&& Objects.equals(codMunic, other.codMunic) && Objects.equals(complemento, other.complemento)
				&& Objects.equals(dscLograd, other.dscLograd) && Objects.equals(nrLograd, other.nrLograd)
				&& Objects.equals(tpLograd, other.tpLograd) && uf == other.uf;
	}
	
	public String getTpLograd() {
		return tpLograd;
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
	public String getCep() {
		return cep;
	}
	public Integer getCodMunic() {
		return codMunic;
	}
	public UfType getUf() {
		return uf;
	}
	public void setTpLograd(final String tpLograd) {
		this.tpLograd = tpLograd;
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
	public void setCep(final String cep) {
		this.cep = cep;
	}
	public void setCodMunic(final Integer codMunic) {
		this.codMunic = codMunic;
	}
	public void setUf(final UfType uf) {
		this.uf = uf;
	}
}
