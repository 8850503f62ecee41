/*
 * Holds a registration type and number pair, both as strings, with plain accessors and no
 * validation; either may be null.
 */
package br.com.seltebex.esocial.business.integracao.s2299.dto;

/**
 * Informações da sucessão trabalhista.
 */
public class SucessaoVincDTO {

    private String tpInsc;
    private String nrInsc;

    public SucessaoVincDTO() {
        super();
    }

    public String getTpInsc() {
        return tpInsc;
    }

    public String getNrInsc() {
        return nrInsc;
    }

    public void setTpInsc(final String tpInsc) {
        this.tpInsc = tpInsc;
    }

    public void setNrInsc(final String nrInsc) {
        this.nrInsc = nrInsc;
    }

}
