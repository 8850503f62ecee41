/*
 * Mutable holder for a single dtOpcFGTS date, stored by reference.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto;

import java.util.Date;

public class FgtsDTO {

    private Date dtOpcFGTS;

    public Date getDtOpcFGTS() {
        return dtOpcFGTS;
    }

    /**
     * The Date is kept as passed in, not copied, so a caller that later mutates it changes this
     * holder too.
     */
    public void setDtOpcFGTS(final Date dtOpcFGTS) {
        this.dtOpcFGTS = dtOpcFGTS;
    }
}
