/*
 * Wraps a single codTreiCap String, kept and returned unchanged with no format check.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

public class TreiCapDTO
{

    private String codTreiCap;

    public String getCodTreiCap()
    {
        return this.codTreiCap;
    }

    public void setCodTreiCap(final String codTreiCap)
    {
        this.codTreiCap = codTreiCap;
    }
}
