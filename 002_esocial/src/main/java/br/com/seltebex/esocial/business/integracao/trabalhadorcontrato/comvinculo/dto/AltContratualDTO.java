/*
 * Carries two Date fields and the free-text dscAlt through plain getters and setters that do no
 * checks.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

import java.util.Date;

/**
 * Contract change data. A non-null group on IntegracaoTrabalhadorContratoComVinculoDTO marks the
 * request as an alteration.
 */
public class AltContratualDTO
{

    /**
     * The setters keep the caller's Date instance, so a later change to that Date also shows here;
     * nothing requires dtAlteracao to come before or after dtEf.
     */
    private Date dtAlteracao;
    private Date dtEf;
    private String dscAlt;

    public Date getDtAlteracao()
    {
        return this.dtAlteracao;
    }

    public Date getDtEf()
    {
        return this.dtEf;
    }

    public String getDscAlt()
    {
        return this.dscAlt;
    }

    public void setDtAlteracao(final Date dtAlteracao)
    {
        this.dtAlteracao = dtAlteracao;
    }

    public void setDtEf(final Date dtEf)
    {
        this.dtEf = dtEf;
    }

    public void setDscAlt(final String dscAlt)
    {
        this.dscAlt = dscAlt;
    }
}
