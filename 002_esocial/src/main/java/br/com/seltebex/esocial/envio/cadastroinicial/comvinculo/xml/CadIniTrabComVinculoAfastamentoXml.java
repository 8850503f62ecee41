/*
 * Builds the XStream element afastamento from a ContratoTrabalhadorComVinculoModel. The model's
 * getDtIniAfast value is turned into text by ComunsEsocial.formatarDataEsocial, and getCodMotAfast
 * is copied unchanged. Both fields are plain strings.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("afastamento")
public class CadIniTrabComVinculoAfastamentoXml {

	private String dtIniAfast;

	private String codMotAfast;

	/**
	 * A null model skips both reads, so the object is built with dtIniAfast and codMotAfast null
	 * instead of throwing.
	 */
	public CadIniTrabComVinculoAfastamentoXml(ContratoTrabalhadorComVinculoModel model) {
		if (model != null) {
			dtIniAfast = ComunsEsocial.formatarDataEsocial(model.getDtIniAfast());

			codMotAfast = model.getCodMotAfast();
		}
	}

	/**
	 * @return the dtIniAfast
	 */
	public String getDtIniAfast() {
		return dtIniAfast;
	}

	/**
	 * @return the codMotAfast
	 */
	public String getCodMotAfast() {
		return codMotAfast;
	}
	
	/**
	 * @param dtIniAfast the dtIniAfast to set
	 */
	public void setDtIniAfast(final String dtIniAfast) {
		this.dtIniAfast = dtIniAfast;
	}

	/**
	 * @param codMotAfast the codMotAfast to set
	 */
	public void setCodMotAfast(final String codMotAfast) {
		this.codMotAfast = codMotAfast;
	}

}
