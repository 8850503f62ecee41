/*
 * Holds the effective reactivation date and the financial-effect date as strings, converted from
 * the model's dates by the shared eSocial date formatter at construction. The event object
 * serializes these strings, and the setters replace them with text that must already be formatted.
 */
package br.com.seltebex.esocial.envio.reativacaobeneficio.xml;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.reativacaobeneficio.ReativacaoBeneficioModel;

public class ReativacaoBeneficioInfoReativXml {

	private String dtEfetReativ;

	private String dtEfeito;

	public ReativacaoBeneficioInfoReativXml(final ReativacaoBeneficioModel reativacaoBeneficioModel) {
		this.dtEfetReativ = ComunsEsocial.formatarDataEsocial(reativacaoBeneficioModel.getDtEfetReativ());
		this.dtEfeito = ComunsEsocial.formatarDataEsocial(reativacaoBeneficioModel.getDtEfeito());
	}

	public String getDtEfetReativ() {
		return this.dtEfetReativ;
	}

	public String getDtEfeito() {
		return this.dtEfeito;
	}

	public void setDtEfetReativ(final String dtEfetReativ) {
		this.dtEfetReativ = dtEfetReativ;
	}

	public void setDtEfeito(final String dtEfeito) {
		this.dtEfeito = dtEfeito;
	}
}
