/*
 * Builds the XStream element desligamento from a ContratoTrabalhadorComVinculoModel, holding
 * dtDeslig as the text that ComunsEsocial.formatarDataEsocial returns.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("desligamento")
public class CadIniTrabComVinculoDesligamentoXml {

	private String dtDeslig;

	/**
	 * For a null model the formatter is not called and dtDeslig stays null.
	 */
	public CadIniTrabComVinculoDesligamentoXml(ContratoTrabalhadorComVinculoModel model) {
		if (model != null) {
			dtDeslig = ComunsEsocial.formatarDataEsocial(model.getDtDeslig());
		}
	}

	/**
	 * @return the dtDeslig
	 */
	public String getDtDeslig() {
		return dtDeslig;
	}

	/**
	 * @param dtDeslig the dtDeslig to set
	 */
	public void setDtDeslig(final String dtDeslig) {
		this.dtDeslig = dtDeslig;
	}

}
