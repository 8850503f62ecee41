/*
 * Builds the XStream element cessao from a ContratoTrabalhadorComVinculoModel, holding one date
 * that ComunsEsocial.formatarDataEsocial has turned into text.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("cessao")
public class CadIniTrabComVinculoCessaoXml {

	private String dtIniCessao;

	/**
	 * A null model never reaches the formatter, so dtIniCessao stays null.
	 */
	public CadIniTrabComVinculoCessaoXml(ContratoTrabalhadorComVinculoModel model) {
		if (model != null) {
			dtIniCessao = ComunsEsocial.formatarDataEsocial(model.getDtIniCessao());
		}
	}

	/**
	 * @return the dtIniCessao
	 */
	public String getDtIniCessao() {
		return dtIniCessao;
	}

	/**
	 * @param dtIniCessao the dtIniCessao to set
	 */
	public void setDtIniCessao(final String dtIniCessao) {
		this.dtIniCessao = dtIniCessao;
	}

}
