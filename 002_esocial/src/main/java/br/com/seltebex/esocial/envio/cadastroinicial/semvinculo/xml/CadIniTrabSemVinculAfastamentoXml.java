/*
 * Holds the leave start date and the leave reason code from a contract model as strings for the
 * eSocial XML. The constructor formats the date through ComunsEsocial.formatarDataEsocial and
 * copies the code as is. The setters allow later overrides.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.xml;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;

public class CadIniTrabSemVinculAfastamentoXml {
	private String dtIniAfast;
	private String codMotAfast;

	public CadIniTrabSemVinculAfastamentoXml(ContratoTrabalhadorSemVinculoModel model) {
		dtIniAfast = ComunsEsocial.formatarDataEsocial(model.getDtIniAfast());
		codMotAfast = model.getCodMotAfast();
	}

	public String getDtIniAfast() {
		return dtIniAfast;
	}

	public String getCodMotAfast() {
		return codMotAfast;
	}

	public void setDtIniAfast(final String dtIniAfast) {
		this.dtIniAfast = dtIniAfast;
	}

	public void setCodMotAfast(final String codMotAfast) {
		this.codMotAfast = codMotAfast;
	}
}
