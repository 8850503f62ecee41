/*
 * Holds a worker's main phone and email, copied unchanged from the worker model, for the contact
 * block of the XML. Unlike the intern holder, this constructor throws on a null model.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.xml;

import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

public class CadIniTrabSemVinculContatoXml {
	private String fonePrinc;
	private String emailPrinc;

	public CadIniTrabSemVinculContatoXml(TrabalhadorModel model) {

		fonePrinc = model.getFonePrinc();
		emailPrinc = model.getEmailPrinc();
	}

	public String getFonePrinc() {
		return fonePrinc;
	}

	public String getEmailPrinc() {
		return emailPrinc;
	}

	public void setFonePrinc(final String fonePrinc) {
		this.fonePrinc = fonePrinc;
	}

	public void setEmailPrinc(final String emailPrinc) {
		this.emailPrinc = emailPrinc;
	}

}
