/*
 * Holds one date, dtFimQuar, stored and returned by reference as given and null until set.
 */
package br.com.seltebex.esocial.business.integracao.s2399.dto;

import java.util.Date;

public class QuarentenaDTO {
	private Date dtFimQuar;

	public Date getDtFimQuar() {
		return this.dtFimQuar;
	}

	public void setDtFimQuar(final Date dtFimQuar) {
		this.dtFimQuar = dtFimQuar;
	}

}
