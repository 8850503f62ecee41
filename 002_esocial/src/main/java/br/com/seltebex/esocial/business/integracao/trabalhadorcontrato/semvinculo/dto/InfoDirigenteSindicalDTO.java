/*
 * Carries four Strings, one Date and two regime enums as a mutable bean, with each field read and
 * written only through its own getter and setter and no validation between them.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto;

import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;

import java.util.Date;

/**
 * Origin data of a union leader. tpInsc and nrInsc are independent Strings, and all fields are
 * nullable.
 */
public class InfoDirigenteSindicalDTO {

    /**
     * categOrig is kept as a raw String rather than an enum, so any code value passes through
     * unchanged.
     */
    private String categOrig;
    private String tpInsc;
    private String nrInsc;
    /**
     * getDtAdmOrig returns this same Date instance, so a caller that mutates it also changes the
     * stored dtAdmOrig; copy the Date first if the value must stay fixed.
     */
    private Date dtAdmOrig;
    private String matricOrig;
    /**
     * tpRegTrab and tpRegPrev are separate enums set independently, and nothing here requires them
     * to agree with each other or with categOrig.
     */
    private RegimeTrabalhistaType tpRegTrab;
    private RegimePrevidenciarioType tpRegPrev;

    public String getCategOrig() {
        return categOrig;
    }

    public String getTpInsc() {
        return tpInsc;
    }

    public String getNrInsc() {
        return nrInsc;
    }

    public Date getDtAdmOrig() {
        return dtAdmOrig;
    }

    public String getMatricOrig() {
        return matricOrig;
    }

    public RegimeTrabalhistaType getTpRegTrab() {
        return tpRegTrab;
    }

    public RegimePrevidenciarioType getTpRegPrev() {
        return tpRegPrev;
    }

    public void setCategOrig(final String categOrig) {
        this.categOrig = categOrig;
    }

    public void setTpInsc(final String tpInsc) {
        this.tpInsc = tpInsc;
    }

    public void setNrInsc(final String nrInsc) {
        this.nrInsc = nrInsc;
    }

    public void setDtAdmOrig(final Date dtAdmOrig) {
        this.dtAdmOrig = dtAdmOrig;
    }

    public void setMatricOrig(final String matricOrig) {
        this.matricOrig = matricOrig;
    }

    public void setTpRegTrab(final RegimeTrabalhistaType tpRegTrab) {
        this.tpRegTrab = tpRegTrab;
    }

    public void setTpRegPrev(final RegimePrevidenciarioType tpRegPrev) {
        this.tpRegPrev = tpRegPrev;
    }
}
