/*
 * XStream-mapped "contato" element that copies the main phone and email from the worker model as
 * they are; a null model leaves both null.
 */
package br.com.seltebex.esocial.envio.trabalhador.xml;

import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("contato")
public class TrabalhadorContatoXml {

	private String fonePrinc;
	
	private String emailPrinc;
	
	public TrabalhadorContatoXml(TrabalhadorModel model) {
		if (model != null) {
			this.fonePrinc = model.getFonePrinc();
			this.emailPrinc = model.getEmailPrinc();
		}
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
