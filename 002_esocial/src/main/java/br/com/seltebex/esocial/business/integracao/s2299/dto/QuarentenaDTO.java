/*
 * Holds one end date, dtFimQuar, as a java.util.Date; the setter stores the reference it is given
 * without copying it.
 */
package br.com.seltebex.esocial.business.integracao.s2299.dto;

import java.util.Date;

/**
 * Período de quarentena
 */
public class QuarentenaDTO {

    private Date dtFimQuar;

    public QuarentenaDTO() {
        super();
    }

    public Date getDtFimQuar() {
        return dtFimQuar;
    }

    public void setDtFimQuar(final Date dtFimQuar) {
        this.dtFimQuar = dtFimQuar;
    }

}
