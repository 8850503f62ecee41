/*
 * Holds one dtDeslig Date; the setter keeps the caller's instance, not a copy.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

import java.util.Date;

public class DesligamentoDTO
{

    private Date dtDeslig;

    public Date getDtDeslig()
    {
        return this.dtDeslig;
    }

    public void setDtDeslig(final Date dtDeslig)
    {
        this.dtDeslig = dtDeslig;
    }
}
