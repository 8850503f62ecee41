/*
 * Holds two strings, insConsig and nrContr, with no validation; InfoDesligDTO keeps a list of
 * these.
 */
package br.com.seltebex.esocial.business.integracao.s2299.dto;

public class ConsigFgtsDTO {

    private String insConsig;
    private String nrContr;

    public String getInsConsig() {
        return insConsig;
    }

    public String getNrContr() {
        return nrContr;
    }

    public void setInsConsig(final String insConsig) {
        this.insConsig = insConsig;
    }

    public void setNrContr(final String nrContr) {
        this.nrContr = nrContr;
    }
}
