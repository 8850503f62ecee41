/*
 * Record of tpInsc, nrInsc, matricAnt, dtTransf and observacao, held in VinculoDTO's sucessaoVinc
 * field. It shares the String fields tpInsc and nrInsc with LocalTrabGeralDTO, and matricAnt and
 * dtTransf with TransfDomDTO. These classes share no supertype, so copying between them goes field
 * by field. dtTransf keeps the caller's Date reference.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

import java.util.Date;

public class SucessaoVincDTO
{

    private String tpInsc;
    private String nrInsc;
    private String matricAnt;
    private Date dtTransf;
    private String observacao;

    public String getTpInsc()
    {
        return this.tpInsc;
    }

    public String getNrInsc()
    {
        return this.nrInsc;
    }

    public String getMatricAnt()
    {
        return this.matricAnt;
    }

    public Date getDtTransf()
    {
        return this.dtTransf;
    }

    public String getObservacao()
    {
        return this.observacao;
    }

    public void setTpInsc(final String tpInsc)
    {
        this.tpInsc = tpInsc;
    }

    public void setNrInsc(final String nrInsc)
    {
        this.nrInsc = nrInsc;
    }

    public void setMatricAnt(final String matricAnt)
    {
        this.matricAnt = matricAnt;
    }

    public void setDtTransf(final Date dtTransf)
    {
        this.dtTransf = dtTransf;
    }

    public void setObservacao(final String observacao)
    {
        this.observacao = observacao;
    }
}
