/*
 * Holds dtNascto and two country Strings as a plain mutable bean, with one getter and one setter
 * each.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto;

import java.util.Date;

public class NascimentoDTO {

    private Date dtNascto;
    /**
     * paisNascto and paisNac are independent Strings, and nothing requires them to match or to be
     * filled.
     */
    private String paisNascto;
    private String paisNac;

    public Date getDtNascto() {
        return dtNascto;
    }

    public String getPaisNascto() {
        return paisNascto;
    }

    public String getPaisNac() {
        return paisNac;
    }

    public void setDtNascto(final Date dtNascto) {
        this.dtNascto = dtNascto;
    }

    public void setPaisNascto(final String paisNascto) {
        this.paisNascto = paisNascto;
    }

    public void setPaisNac(final String paisNac) {
        this.paisNac = paisNac;
    }
}
