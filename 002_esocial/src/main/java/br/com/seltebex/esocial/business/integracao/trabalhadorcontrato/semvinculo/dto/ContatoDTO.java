/*
 * Mutable holder for a main phone and a main email as plain strings. Both start null, and the
 * setters perform no format checks.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto;

public class ContatoDTO {

    private String fonePrinc;
    private String emailPrinc;

    public String getFonePrinc() {
        return fonePrinc;
    }

    public String getEmailPrinc() {
        return emailPrinc;
    }

    public void setFonePrinc(final String fonePrinc) {
        this.fonePrinc = fonePrinc;
    }

    public void setEmailPrinc(final String emailPrinc) {
        this.emailPrinc = emailPrinc;
    }
}
