/*
 * Mutable holder for a start date, a reason code and an Integer idSrh. Every field starts null,
 * and the setters store values without checks.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto;

import java.util.Date;

public class AfastamentoDTO {

    private Date dtIniAfast;
    private String codMotAfast;
    private Integer idSrh;

    public Date getDtIniAfast() {
        return dtIniAfast;
    }

    public String getCodMotAfast() {
        return codMotAfast;
    }

    public Integer getIdSrh() {
        return idSrh;
    }

    /**
     * Stores the caller's Date reference without copying it, so later changes to that Date show
     * through this object.
     */
    public void setDtIniAfast(final Date dtIniAfast) {
        this.dtIniAfast = dtIniAfast;
    }

    public void setCodMotAfast(final String codMotAfast) {
        this.codMotAfast = codMotAfast;
    }

    public void setIdSrh(final Integer idSrh) {
        this.idSrh = idSrh;
    }
}
