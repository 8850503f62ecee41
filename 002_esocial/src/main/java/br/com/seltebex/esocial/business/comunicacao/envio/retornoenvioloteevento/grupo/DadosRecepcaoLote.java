/*
 * Mutable holder for one timestamp and two strings, reached only through the getter and setter
 * pairs; nothing is computed or checked, and each field stays null until its setter runs.
 */
package br.com.seltebex.esocial.business.comunicacao.envio.retornoenvioloteevento.grupo;

import java.util.Date;

public class DadosRecepcaoLote {
    private Date dhRecepcao;
    private String versaoAplicativoRecepcao;
    private String protocoloEnvio;


    /* Getters */

    public Date getDhRecepcao() {
        // Returns the stored Date object itself, so a caller that changes it also changes this
        // holder's value.
        return dhRecepcao;
    }

    public String getVersaoAplicativoRecepcao() {
        return versaoAplicativoRecepcao;
    }

    public String getProtocoloEnvio() {
        return protocoloEnvio;
    }


    /* Setters */

    public void setDhRecepcao(Date dhRecepcao) {
        this.dhRecepcao = dhRecepcao;
    }

    public void setVersaoAplicativoRecepcao(String versaoAplicativoRecepcao) {
        this.versaoAplicativoRecepcao = versaoAplicativoRecepcao;
    }

    public void setProtocoloEnvio(String protocoloEnvio) {
        this.protocoloEnvio = protocoloEnvio;
    }
}
