/*
 * Holds one nrProcJud String, set and read as given with no format check.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

public class AlvaraJudicialDTO
{

    private String nrProcJud;

    public String getNrProcJud()
    {
        return this.nrProcJud;
    }

    public void setNrProcJud(final String nrProcJud)
    {
        this.nrProcJud = nrProcJud;
    }
}
