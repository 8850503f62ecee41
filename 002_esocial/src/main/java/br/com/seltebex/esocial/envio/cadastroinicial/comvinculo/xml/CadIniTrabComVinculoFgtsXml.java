/*
 * Builds the XStream element FGTS from a CeletistaModel, holding dtOpcFGTS as the text that
 * ComunsEsocial.formatarDataEsocial returns.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.CeletistaModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("FGTS")
public class CadIniTrabComVinculoFgtsXml {

	private String dtOpcFGTS;

	/**
	 * A null model leaves dtOpcFGTS null without calling the formatter.
	 */
	public CadIniTrabComVinculoFgtsXml(CeletistaModel model) {
		if (model != null) {
			dtOpcFGTS = ComunsEsocial.formatarDataEsocial(model.getDtOpcFGTS());
		}
	}

	/**
	 * @return the dtOpcFGTS
	 */
	public String getDtOpcFGTS() {
		return dtOpcFGTS;
	}

	/**
	 * @param dtOpcFGTS the dtOpcFGTS to set
	 */
	public void setDtOpcFGTS(final String dtOpcFGTS) {
		this.dtOpcFGTS = dtOpcFGTS;
	}

}
