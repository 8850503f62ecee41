/*
 * Holds an intern's education institution data: cnpjInstEnsino, nmRazao, a street address and uf.
 * It is filled either from a stored EstagiarioModel or from an integration InstEnsinoDTO, and
 * compares by value on every field, codMunic included.
 */
package br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.InstEnsinoDTO;
import br.com.seltebex.esocial.model.contrato.semvinculo.EstagiarioModel;
import br.com.seltebex.esocial.model.types.UfType;

import java.util.Objects;

public class ContratoSemVinculoEstagiarioInstEnsinoVO {

	private String cnpjInstEnsino;

	private String nmRazao;

	private String dscLograd;

	private String nrLograd;

	private String bairro;

	private String cep;

	/**
	 * No constructor sets codMunic, so it stays null unless setCodMunic is called; it still takes
	 * part in hashCode and equals.
	 */
	private Integer codMunic;

	private UfType uf;

	public ContratoSemVinculoEstagiarioInstEnsinoVO() {
	}

	public ContratoSemVinculoEstagiarioInstEnsinoVO(EstagiarioModel infoEstagiario) {
		this.cnpjInstEnsino = infoEstagiario.getCnpjInstEnsino();
		// Takes nmRazao and the address from the model only when cnpjInstEnsino is null; with a
		// cnpj present, those fields stay null. Example: cnpj "X" gives an instance holding only
		// the cnpj.
		if (infoEstagiario.getCnpjInstEnsino() == null) {
			this.nmRazao = infoEstagiario.getNmRazao();
			// Needs getEnderecoInstEnsino() to return an object whenever the cnpj is null; it is
			// fetched again for each address field.
			this.dscLograd = infoEstagiario.getEnderecoInstEnsino().getDscLograd();
			this.nrLograd = infoEstagiario.getEnderecoInstEnsino().getNrLograd();
			this.bairro = infoEstagiario.getEnderecoInstEnsino().getBairro();
			this.cep = infoEstagiario.getEnderecoInstEnsino().getCep();
			this.uf = infoEstagiario.getEnderecoInstEnsino().getUf();
		}
	}

	/**
	 * Unlike the model constructor, this copies every value from the DTO whether or not a cnpj is
	 * present, so a DTO carrying both keeps both.
	 */
	public ContratoSemVinculoEstagiarioInstEnsinoVO(InstEnsinoDTO instEnsinoDTO) {
		this.cnpjInstEnsino = instEnsinoDTO.getCnpjInstEnsino();
		this.nmRazao = instEnsinoDTO.getNmRazao();
		this.dscLograd = instEnsinoDTO.getDscLograd();
		this.nrLograd = instEnsinoDTO.getNrLograd();
		this.bairro = instEnsinoDTO.getBairro();
		this.cep = instEnsinoDTO.getCep();
		this.uf = instEnsinoDTO.getUf();
	}

	@Override
	public int hashCode() {
		// Hashes the same eight fields that equals compares.
		return Objects.hash(bairro, cep, cnpjInstEnsino, codMunic, dscLograd, nmRazao, nrLograd, uf);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ContratoSemVinculoEstagiarioInstEnsinoVO other = (ContratoSemVinculoEstagiarioInstEnsinoVO) obj;
		// The String and Integer fields use null-safe Objects.equals, while uf is compared by
		// reference with ==.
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
