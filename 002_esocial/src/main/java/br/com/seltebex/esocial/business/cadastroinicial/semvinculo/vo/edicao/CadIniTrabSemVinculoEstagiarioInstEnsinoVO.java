/*
 * Holds the identity and address of an intern's educational institution, built from a stored
 * EstagiarioModel or from an incoming InstEnsinoDTO so that both can be compared. The model keeps
 * the address in a nested object, with the municipality as an object holding an IBGE code, while
 * the DTO holds every value flat and the municipality as an Integer. Both paths fill the same
 * eight fields. Every address field may remain null when the model has no address, and equals and
 * hashCode compare all eight fields.
 */
package br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.InstEnsinoDTO;
import br.com.seltebex.esocial.model.contrato.semvinculo.EstagiarioModel;
import br.com.seltebex.esocial.model.types.UfType;

import java.util.Objects;

public class CadIniTrabSemVinculoEstagiarioInstEnsinoVO {
	/**
	 * Numero do CNPJ da instituição de ensino
	 */
	private String cnpjInstEnsino;
	/**
	 * Nome ou razão social da instituição de ensino.
	 */
	private String nmRazao;
	/**
	 * Descrição do logradouro da instituição de ensino.
	 */
	private String dscLograd;
	/**
	 * Número do logradouro da instituição de ensino.
	 */
	private String nrLograd;
	/**
	 * Descrição do bairro da instituição de ensino.
	 */
	private String bairro;
	/**
	 * Número do CEP do endereço da instituição de ensino.
	 */
	private String cep;
	/**
	 * Código IBGE da instituição de ensino
	 */
	private Integer codMunic;
	/**
	 * Sigla da Unidade da Federação do endereço da instituição de ensino.
	 */
	private UfType uf;
	public CadIniTrabSemVinculoEstagiarioInstEnsinoVO() {
	}
	
	public CadIniTrabSemVinculoEstagiarioInstEnsinoVO(EstagiarioModel estagiarioModel) {
		// A null model leaves all eight fields null, the same state as the no-argument
		// constructor.
		if(estagiarioModel != null)
		{
			this.cnpjInstEnsino = estagiarioModel.getCnpjInstEnsino();
			this.nmRazao = estagiarioModel.getNmRazao();
			// The institution can be known without an address: when getEnderecoInstEnsino() is
			// null, only cnpjInstEnsino and nmRazao are filled and the six address fields stay
			// null.
			if(estagiarioModel.getEnderecoInstEnsino() != null)
			{
				this.dscLograd = estagiarioModel.getEnderecoInstEnsino().getDscLograd();
				this.nrLograd = estagiarioModel.getEnderecoInstEnsino().getNrLograd();
				this.bairro = estagiarioModel.getEnderecoInstEnsino().getBairro();
				this.cep = estagiarioModel.getEnderecoInstEnsino().getCep();
				// The municipality is optional even inside an address, so codMunic stays null
				// while the other address fields are still copied.
				if(estagiarioModel.getEnderecoInstEnsino().getCodMunic() != null)
				{
					// Unwraps the IBGE code so that the stored value matches the Integer the DTO
					// constructor copies directly.
					this.codMunic = estagiarioModel.getEnderecoInstEnsino().getCodMunic().getCodigoIbge();
				}
				this.uf = estagiarioModel.getEnderecoInstEnsino().getUf();
			}
		}
	}
	
	/**
	 * The DTO must not be null, since its getters are called without a check; its values are
	 * copied as they are, nulls included.
	 */
	public CadIniTrabSemVinculoEstagiarioInstEnsinoVO(InstEnsinoDTO instEnsinoDTO) {
		this.cnpjInstEnsino = instEnsinoDTO.getCnpjInstEnsino();
		this.nmRazao = instEnsinoDTO.getNmRazao();
		this.dscLograd = instEnsinoDTO.getDscLograd();
		this.nrLograd = instEnsinoDTO.getNrLograd();
		this.bairro = instEnsinoDTO.getBairro();
		this.cep = instEnsinoDTO.getCep();
		this.codMunic = instEnsinoDTO.getCodMunic();
		this.uf = instEnsinoDTO.getUf();
	}
	@Override
	public int hashCode() {
		// Hashes the same eight fields that equals compares, so equal objects share a hash;
		// changing any of them through a setter after insertion into a hash-based collection
		// changes the hash.
		return Objects.hash(bairro, cep, cnpjInstEnsino, codMunic, dscLograd, nmRazao, nrLograd, uf);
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
		CadIniTrabSemVinculoEstagiarioInstEnsinoVO other = (CadIniTrabSemVinculoEstagiarioInstEnsinoVO) obj;
		// uf is compared with == and the rest with Objects.equals, so two null values in any field
		// count as equal.
		return Objects.equals(bairro, other.bairro) && Objects.equals(cep, other.cep)
				&& Objects.equals(cnpjInstEnsino, other.cnpjInstEnsino) && Objects.equals(codMunic, other.codMunic)
				&& Objects.equals(dscLograd, other.dscLograd) && Objects.equals(nmRazao, other.nmRazao)
				&& Objects.equals(nrLograd, other.nrLograd) && uf == other.uf;
	}
	public String getCnpjInstEnsino() {
		return cnpjInstEnsino;
	}
	public String getNmRazao() {
		return nmRazao;
	}
	public String getDscLograd() {
		return dscLograd;
	}
	public String getNrLograd() {
		return nrLograd;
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
	public void setCnpjInstEnsino(final String cnpjInstEnsino) {
		this.cnpjInstEnsino = cnpjInstEnsino;
	}
	public void setNmRazao(final String nmRazao) {
		this.nmRazao = nmRazao;
	}
	public void setDscLograd(final String dscLograd) {
		this.dscLograd = dscLograd;
	}
	public void setNrLograd(final String nrLograd) {
		this.nrLograd = nrLograd;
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
