/*
 * Holds tpInsc and nrInsc as plain strings for InfoDesligDTO's sucessaoVinc block; neither is
 * parsed or validated here.
 */
package br.com.seltebex.esocial.business.integracao.desligamento.dto;

public class SucessaoVincDTO {
    private String tpInsc;
    private String nrInsc;

    public String getTpInsc() {
        return this.tpInsc;
    }

    public String getNrInsc() {
        return this.nrInsc;
    }

    public void setTpInsc(final String tpInsc) {
        this.tpInsc = tpInsc;
    }

    public void setNrInsc(final String nrInsc) {
        this.nrInsc = nrInsc;
    }
}
