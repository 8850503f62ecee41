/*
 * Mutable holder for the origin data of a ceded worker: categOrig, cnpjCednt, matricCed, dtAdmCed
 * and two regime enums, RegimeTrabalhistaType and RegimePrevidenciarioType. Every field starts
 * null, and an unset enum stays null rather than taking a default constant.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto;

import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;

import java.util.Date;

public class InfoCedidoDTO {

    private String categOrig;
    private String cnpjCednt;
    private String matricCed;
    private Date dtAdmCed;
    private RegimeTrabalhistaType tpRegTrab;
    private RegimePrevidenciarioType tpRegPrev;

    public String getCategOrig() {
        return categOrig;
    }

    public String getCnpjCednt() {
        return cnpjCednt;
    }

    public String getMatricCed() {
        return matricCed;
    }

    public Date getDtAdmCed() {
        return dtAdmCed;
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

    public void setCnpjCednt(final String cnpjCednt) {
        this.cnpjCednt = cnpjCednt;
    }

    public void setMatricCed(final String matricCed) {
        this.matricCed = matricCed;
    }

    /**
     * dtAdmCed is stored by reference, so changes the caller later makes to that Date are visible
     * here.
     */
    public void setDtAdmCed(final Date dtAdmCed) {
        this.dtAdmCed = dtAdmCed;
    }

    /**
     * The two regime fields are independent, and setting one does not set or check the other.
     */
    public void setTpRegTrab(final RegimeTrabalhistaType tpRegTrab) {
        this.tpRegTrab = tpRegTrab;
    }

    public void setTpRegPrev(final RegimePrevidenciarioType tpRegPrev) {
        this.tpRegPrev = tpRegPrev;
    }
}
