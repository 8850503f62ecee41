/*
 * Holds the social security regime code for a worker who is a union officer. The code is taken
 * from the enum's export code only when the model exists and the value is filled.
 */
package br.com.seltebex.esocial.envio.contrato.semvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.contrato.semvinculo.DirigenteSindicalModel;

public class ContratoSemVinculoInfoDirigenteSindicalXml {

	private String tpRegPrev;

	public ContratoSemVinculoInfoDirigenteSindicalXml(final DirigenteSindicalModel dirigenteSindicalModel) {
		super();

		// Both conditions must hold; otherwise tpRegPrev stays null and the element is left out of
		// the XML.
		if (dirigenteSindicalModel != null && ValidadorUtils.preenchido(dirigenteSindicalModel.getTpRegPrev())) {
			this.tpRegPrev = dirigenteSindicalModel.getTpRegPrev().getCodigoExportacao();
		}
	}

	// Getters and Setters

	public String getTpRegPrev() {
		return this.tpRegPrev;
	}

	/**
	 * 
	 * @param tpRegPrev Value for tpRegPrev
	 */
	public void setTpRegPrev(final String tpRegPrev) {
		this.tpRegPrev = tpRegPrev;
	}

}
