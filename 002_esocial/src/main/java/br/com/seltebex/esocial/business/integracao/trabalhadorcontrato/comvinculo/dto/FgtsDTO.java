/*
 * Holds one dtOpcFGTS Date; the setter keeps the caller's instance, and null means unset.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

import java.util.Date;

public class FgtsDTO
{

    private Date dtOpcFGTS;

    public Date getDtOpcFGTS()
    {
        return this.dtOpcFGTS;
    }

    public void setDtOpcFGTS(final Date dtOpcFGTS)
    {
        this.dtOpcFGTS = dtOpcFGTS;
    }
}
