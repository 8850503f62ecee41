/*
 * Holds one cpfTrabSubst String, stored as given with no digit or length check.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

public class IdeTrabSubstituidoDTO
{

    private String cpfTrabSubst;

    public String getCpfTrabSubst()
    {
        return this.cpfTrabSubst;
    }

    public void setCpfTrabSubst(final String cpfTrabSubst)
    {
        this.cpfTrabSubst = cpfTrabSubst;
    }
}
