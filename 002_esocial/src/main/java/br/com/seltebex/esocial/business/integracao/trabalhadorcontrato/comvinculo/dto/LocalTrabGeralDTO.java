/*
 * Holds three Strings, tpInsc, nrInsc and descComp, as one of the two parts held by
 * LocalTrabalhoDTO. tpInsc is kept as a String, not a typed value, so any text is accepted
 * unchanged.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

public class LocalTrabGeralDTO
{

    private String tpInsc;
    private String nrInsc;
    private String descComp;

    public String getTpInsc()
    {
        return this.tpInsc;
    }

    public String getNrInsc()
    {
        return this.nrInsc;
    }

    public String getDescComp()
    {
        return this.descComp;
    }

    public void setTpInsc(final String tpInsc)
    {
        this.tpInsc = tpInsc;
    }

    public void setNrInsc(final String nrInsc)
    {
        this.nrInsc = nrInsc;
    }

    public void setDescComp(final String descComp)
    {
        this.descComp = descComp;
    }
}
