/*
 * Holds one Date, dtTerm, and returns the same instance that was stored.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto;

import java.util.Date;

public class TerminoDTO {

    private Date dtTerm;

    public Date getDtTerm() {
        return dtTerm;
    }

    public void setDtTerm(final Date dtTerm) {
        this.dtTerm = dtTerm;
    }
}
