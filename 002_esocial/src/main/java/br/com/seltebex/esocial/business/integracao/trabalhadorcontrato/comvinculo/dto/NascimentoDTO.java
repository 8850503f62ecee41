/*
 * Groups dtNascto with two country Strings, paisNascto and paisNac, and is held by
 * TrabalhadorDTO's nascimento field. The country values are free Strings, not typed codes, and
 * dtNascto shares the caller's Date instance rather than a copy.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

import java.util.Date;

public class NascimentoDTO
{

    private Date dtNascto;
    private String paisNascto;
    private String paisNac;

    public Date getDtNascto()
    {
        return this.dtNascto;
    }

    public String getPaisNascto()
    {
        return this.paisNascto;
    }

    public String getPaisNac()
    {
        return this.paisNac;
    }

    public void setDtNascto(final Date dtNascto)
    {
        this.dtNascto = dtNascto;
    }

    public void setPaisNascto(final String paisNascto)
    {
        this.paisNascto = paisNascto;
    }

    public void setPaisNac(final String paisNac)
    {
        this.paisNac = paisNac;
    }
}
