package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml;

import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Phone and e-mail come from the worker model, not the contract. A null worker leaves both null,
 * and XStream omits null fields.
 */
@XStreamAlias("contato")
public class CadIniTrabComVinculoContatoXml {

	private String fonePrinc;

	private String emailPrinc;

	public CadIniTrabComVinculoContatoXml(TrabalhadorModel model) {

		if (model != null) {
			fonePrinc = model.getFonePrinc();

			emailPrinc = model.getEmailPrinc();
		}
	}

	/**
	 * @return the fonePrinc
	 */
	public String getFonePrinc() {
		return fonePrinc;
	}

	/**
	 * @return the emailPrinc
	 */
	public String getEmailPrinc() {
		return emailPrinc;
	}

	/**
	 * @param fonePrinc the fonePrinc to set
	 */
	public void setFonePrinc(final String fonePrinc) {
		this.fonePrinc = fonePrinc;
	}

	/**
	 * @param emailPrinc the emailPrinc to set
	 */
	public void setEmailPrinc(final String emailPrinc) {
		this.emailPrinc = emailPrinc;
	}

}
