/*
 * Holds cpfSubstituido, matricAnt and dtTransf, reached through VinculoDTO's transfDom field. It
 * overlaps SucessaoVincDTO in matricAnt and dtTransf but has no tpInsc or nrInsc. dtTransf stores
 * the caller's own Date object.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

import java.util.Date;

public class TransfDomDTO
{

    private String cpfSubstituido;
    private String matricAnt;
    private Date dtTransf;

    public String getCpfSubstituido()
    {
        return this.cpfSubstituido;
    }

    public String getMatricAnt()
    {
        return this.matricAnt;
    }

    public Date getDtTransf()
    {
        return this.dtTransf;
    }

    public void setCpfSubstituido(final String cpfSubstituido)
    {
        this.cpfSubstituido = cpfSubstituido;
    }

    public void setMatricAnt(final String matricAnt)
    {
        this.matricAnt = matricAnt;
    }

    public void setDtTransf(final Date dtTransf)
    {
        this.dtTransf = dtTransf;
    }
}
