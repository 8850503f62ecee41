/*
 * Holds a tpInsc and nrInsc String pair; both are stored unchecked, so nothing ensures the two
 * agree or that either is filled.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

public class IdeEstabVincDTO
{

    private String tpInsc;
    private String nrInsc;

    public String getTpInsc()
    {
        return this.tpInsc;
    }

    public String getNrInsc()
    {
        return this.nrInsc;
    }

    public void setTpInsc(final String tpInsc)
    {
        this.tpInsc = tpInsc;
    }

    public void setNrInsc(final String nrInsc)
    {
        this.nrInsc = nrInsc;
    }
}
