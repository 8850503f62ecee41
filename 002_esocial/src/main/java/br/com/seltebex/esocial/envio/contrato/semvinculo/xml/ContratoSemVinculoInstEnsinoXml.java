/*
 * Builds the educational institution group from an EstagiarioModel. It takes the CNPJ and legal
 * name directly, and the street, number, district, postcode, municipality and state from the
 * school's address object. A null model or a null address leaves the corresponding fields null,
 * and XStream then omits those elements.
 */
package br.com.seltebex.esocial.envio.contrato.semvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.contrato.semvinculo.EstagiarioModel;

public class ContratoSemVinculoInstEnsinoXml {

	private String cnpjInstEnsino;

	private String nmRazao;

	private String dscLograd;

	private String nrLograd;

	private String bairro;

	private String cep;

	private String codMunic;

	private String uf;

	/**
	 * Always invoked for a non-null intern model, so the object exists even if every field below
	 * stays null.
	 */
	public ContratoSemVinculoInstEnsinoXml(EstagiarioModel estagiarioModel) {
		super();
		if (estagiarioModel != null) {
			this.cnpjInstEnsino = estagiarioModel.getCnpjInstEnsino();
			this.nmRazao = estagiarioModel.getNmRazao();
			// Address fields are read only when the address object exists. The CNPJ and name above
			// are still kept when it is missing.
			if (estagiarioModel.getEnderecoInstEnsino() != null) {
				this.dscLograd = estagiarioModel.getEnderecoInstEnsino().getDscLograd();
				this.nrLograd = estagiarioModel.getEnderecoInstEnsino().getNrLograd();
				this.bairro = estagiarioModel.getEnderecoInstEnsino().getBairro();
				this.cep = estagiarioModel.getEnderecoInstEnsino().getCep();
				// The municipality is stored as the text form of its IBGE code, made with
				// String.valueOf, rather than as the municipality object. With no municipality it
				// stays null.
				if (estagiarioModel.getEnderecoInstEnsino().getCodMunic() != null) {
					this.codMunic = String.valueOf(estagiarioModel.getEnderecoInstEnsino().getCodMunic().getCodigoIbge());
				}
				// The state is written as the enum's export code, and only when
				// ValidadorUtils.preenchido accepts the value.
				if (ValidadorUtils.preenchido(estagiarioModel.getEnderecoInstEnsino().getUf())) {
					this.uf = estagiarioModel.getEnderecoInstEnsino().getUf().getCodigoExportacao();
				}
			}
		}
	}

	// Getters and Setters

	public String getCnpjInstEnsino() {
		return this.cnpjInstEnsino;
	}

	public String getNmRazao() {
		return this.nmRazao;
	}

	public String getDscLograd() {
		return this.dscLograd;
	}

	public String getNrLograd() {
		return this.nrLograd;
	}

	public String getBairro() {
		return this.bairro;
	}

	public String getCep() {
		return this.cep;
	}

	public String getCodMunic() {
		return this.codMunic;
	}

	public String getUf() {
		return this.uf;
	}

	/**
	 * 
	 * @param cnpjInstEnsino Value for cnpjInstEnsino
	 */
	public void setCnpjInstEnsino(final String cnpjInstEnsino) {
		this.cnpjInstEnsino = cnpjInstEnsino;
	}

	/**
	 * 
	 * @param nmRazao Value for nmRazao
	 */
	public void setNmRazao(final String nmRazao) {
		this.nmRazao = nmRazao;
	}

	/**
	 * 
	 * @param dscLograd Value for dscLograd
	 */
	public void setDscLograd(final String dscLograd) {
		this.dscLograd = dscLograd;
	}

	/**
	 * 
	 * @param nrLograd Value for nrLograd
	 */
	public void setNrLograd(final String nrLograd) {
		this.nrLograd = nrLograd;
	}

	/**
	 * 
	 * @param bairro Value for bairro
	 */
	public void setBairro(final String bairro) {
		this.bairro = bairro;
	}

	/**
	 * 
	 * @param cep Value for cep
	 */
	public void setCep(final String cep) {
		this.cep = cep;
	}

	/**
	 * 
	 * @param codMunic Value for codMunic
	 */
	public void setCodMunic(final String codMunic) {
		this.codMunic = codMunic;
	}

	/**
	 * 
	 * @param uf Value for uf
	 */
	public void setUf(final String uf) {
		this.uf = uf;
	}

}
