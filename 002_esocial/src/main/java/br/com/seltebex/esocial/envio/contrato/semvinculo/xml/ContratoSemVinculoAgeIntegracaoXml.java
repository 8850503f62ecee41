/*
 * Carries the integration agent's CNPJ from an EstagiarioModel into the intern group of the
 * eSocial XML; a null model leaves the field null.
 */
package br.com.seltebex.esocial.envio.contrato.semvinculo.xml;

import br.com.seltebex.esocial.model.contrato.semvinculo.EstagiarioModel;

public class ContratoSemVinculoAgeIntegracaoXml {

	private String cnpjAgntInteg;

	public ContratoSemVinculoAgeIntegracaoXml(EstagiarioModel estagiarioModel) {
		super();
		// The caller only builds this object when the CNPJ is filled, so a non-null model is the
		// usual case.
		if (estagiarioModel != null) {
			this.cnpjAgntInteg = estagiarioModel.getCnpjAgntInteg();
		}
	}

	// Getters and Setters

	public String getCnpjAgntInteg() {
		return this.cnpjAgntInteg;
	}

	/**
	 * 
	 * @param cnpjAgntInteg Value for cnpjAgntInteg
	 */
	public void setCnpjAgntInteg(final String cnpjAgntInteg) {
		this.cnpjAgntInteg = cnpjAgntInteg;
	}

}
