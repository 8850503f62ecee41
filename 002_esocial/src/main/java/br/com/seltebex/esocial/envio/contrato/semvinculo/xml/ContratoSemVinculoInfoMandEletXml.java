/*
 * Holds the two codes for a worker in elected office: whether the position is paid, and the social
 * security regime. Each is the export code of a filled enum value.
 */
package br.com.seltebex.esocial.envio.contrato.semvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.contrato.semvinculo.MandatoEletivoModel;

public class ContratoSemVinculoInfoMandEletXml {

	private String indRemunCargo;

	private String tpRegPrev;

	public ContratoSemVinculoInfoMandEletXml(final MandatoEletivoModel mandatoEletivoModel) {
		super();
		// With a null model both fields stay null.
		if (mandatoEletivoModel != null) {
			// The two values are checked separately, so one can appear without the other.
			if (ValidadorUtils.preenchido(mandatoEletivoModel.getIndRemunCargo())) {
				this.indRemunCargo = mandatoEletivoModel.getIndRemunCargo().getCodigoExportacao();
			}
			if (ValidadorUtils.preenchido(mandatoEletivoModel.getTpRegPrev())) {
				this.tpRegPrev = mandatoEletivoModel.getTpRegPrev().getCodigoExportacao();
			}
		}
	}

	// Getters and Setters

	public String getIndRemunCargo() {
		return this.indRemunCargo;
	}

	public String getTpRegPrev() {
		return this.tpRegPrev;
	}

	/**
	 * 
	 * @param indRemunCargo Value for indRemunCargo
	 */
	public void setIndRemunCargo(final String indRemunCargo) {
		this.indRemunCargo = indRemunCargo;
	}

	/**
	 * 
	 * @param tpRegPrev Value for tpRegPrev
	 */
	public void setTpRegPrev(final String tpRegPrev) {
		this.tpRegPrev = tpRegPrev;
	}

}
