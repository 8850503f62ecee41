/*
 * Carries an intern's integration agent CNPJ for the XML.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.xml;

import br.com.seltebex.esocial.model.contrato.semvinculo.EstagiarioModel;

public class CadIniTrabSemVinculAgeIntegracaoXml {
	private String cnpjAgntInteg;

	public CadIniTrabSemVinculAgeIntegracaoXml(EstagiarioModel model) {
		// A null model leaves cnpjAgntInteg null instead of failing.
		if (model != null) {
			cnpjAgntInteg = model.getCnpjAgntInteg();
		}
	}

	public String getCnpjAgntInteg() {
		return cnpjAgntInteg;
	}

	public void setCnpjAgntInteg(final String cnpjAgntInteg) {
		this.cnpjAgntInteg = cnpjAgntInteg;
	}

}
