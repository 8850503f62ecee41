/*
 * Holds the social security regime code for a ceded worker. It is set only when the model is
 * non-null and the value is filled, and otherwise stays null.
 */
package br.com.seltebex.esocial.envio.contrato.semvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.contrato.semvinculo.CedidoModel;

public class ContratoSemVinculoInfoTrabCedidoXml {

	private String tpRegPrev;

	public ContratoSemVinculoInfoTrabCedidoXml(final CedidoModel cedidoModel) {
		super();
		// The && short-circuits, so getTpRegPrev is never called on a null model.
		if (cedidoModel != null && ValidadorUtils.preenchido(cedidoModel.getTpRegPrev())) {
			this.tpRegPrev = cedidoModel.getTpRegPrev().getCodigoExportacao();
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
