/*
 * Carries four values, cpfAnt, matricAnt, dtAltCPF and observacao, referenced from VinculoDTO's
 * mudancaCpf field. The Strings pass through unchecked. dtAltCPF keeps the caller's mutable Date
 * object, so a later change to that Date shows through getDtAltCPF.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

import java.util.Date;

public class MudancaCpfDTO
{

    private String cpfAnt;
    private String matricAnt;
    private Date dtAltCPF;
    private String observacao;

    public String getCpfAnt()
    {
        return this.cpfAnt;
    }

    public String getMatricAnt()
    {
        return this.matricAnt;
    }

    public Date getDtAltCPF()
    {
        return this.dtAltCPF;
    }

    public String getObservacao()
    {
        return this.observacao;
    }

    public void setCpfAnt(final String cpfAnt)
    {
        this.cpfAnt = cpfAnt;
    }

    public void setMatricAnt(final String matricAnt)
    {
        this.matricAnt = matricAnt;
    }

    public void setDtAltCPF(final Date dtAltCPF)
    {
        this.dtAltCPF = dtAltCPF;
    }

    public void setObservacao(final String observacao)
    {
        this.observacao = observacao;
    }
}
