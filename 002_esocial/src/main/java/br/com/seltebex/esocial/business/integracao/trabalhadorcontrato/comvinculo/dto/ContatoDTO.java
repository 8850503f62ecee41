/*
 * Holds fonePrinc and emailPrinc as Strings set and read unchanged; neither setter checks format,
 * and an unset field stays null.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

public class ContatoDTO
{

    private String fonePrinc;
    private String emailPrinc;

    public String getFonePrinc()
    {
        return this.fonePrinc;
    }

    public String getEmailPrinc()
    {
        return this.emailPrinc;
    }

    public void setFonePrinc(final String fonePrinc)
    {
        this.fonePrinc = fonePrinc;
    }

    public void setEmailPrinc(final String emailPrinc)
    {
        this.emailPrinc = emailPrinc;
    }
}
