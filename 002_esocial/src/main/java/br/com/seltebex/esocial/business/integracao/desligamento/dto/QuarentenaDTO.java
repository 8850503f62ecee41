/*
 * Holds dtFimQuar, the one Date of InfoDesligDTO's quarentena block, by reference.
 */
package br.com.seltebex.esocial.business.integracao.desligamento.dto;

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
