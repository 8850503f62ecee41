/*
 * Mutable holder of one date, dtFimQuar, nested in InfoTSVTerminoDTO as quarentena.
 */
package br.com.seltebex.esocial.business.integracao.termino.dto;

import java.util.Date;

public class QuarentenaDTO {

	private Date dtFimQuar;

	public Date getDtFimQuar() {
		return dtFimQuar;
	}

	public void setDtFimQuar(final Date dtFimQuar) {
		this.dtFimQuar = dtFimQuar;
	}

}
