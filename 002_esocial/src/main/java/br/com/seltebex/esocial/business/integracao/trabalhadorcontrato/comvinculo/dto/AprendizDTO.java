/*
 * Groups an indAprend enum with four String identifiers, cnpjEntQual, tpInsc, nrInsc and cnpjPrat,
 * behind plain accessors that store and return each value unchanged, with no validation or
 * copying.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

import br.com.seltebex.esocial.model.types.IndicativoModalidadeContratacaoAprendizType;

public class AprendizDTO
{

    /**
     * Null when never set; no default constant is chosen.
     */
    private IndicativoModalidadeContratacaoAprendizType indAprend;
    /**
     * Kept as a String, so leading zeros or punctuation survive exactly as the caller set them;
     * nothing checks length or digits.
     */
    private String cnpjEntQual;
    /**
     * tpInsc and nrInsc are free Strings, with no check that one fits the other.
     */
    private String tpInsc;
    private String nrInsc;
    private String cnpjPrat;

    public IndicativoModalidadeContratacaoAprendizType getIndAprend()
    {
        return this.indAprend;
    }

    public String getCnpjEntQual()
    {
        return this.cnpjEntQual;
    }

    public String getTpInsc()
    {
        return this.tpInsc;
    }

    public String getNrInsc()
    {
        return this.nrInsc;
    }

    public String getCnpjPrat()
    {
        return this.cnpjPrat;
    }

    public void setIndAprend(final IndicativoModalidadeContratacaoAprendizType indAprend)
    {
        this.indAprend = indAprend;
    }

    public void setCnpjEntQual(final String cnpjEntQual)
    {
        this.cnpjEntQual = cnpjEntQual;
    }

    public void setTpInsc(final String tpInsc)
    {
        this.tpInsc = tpInsc;
    }

    public void setNrInsc(final String nrInsc)
    {
        this.nrInsc = nrInsc;
    }

    public void setCnpjPrat(final String cnpjPrat)
    {
        this.cnpjPrat = cnpjPrat;
    }
}
