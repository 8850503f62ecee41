/*
 * One entry of InfoDesligDTO's consigFGTSs list, holding insConsig and nrContr as plain strings
 * with no validation or conversion.
 */
package br.com.seltebex.esocial.business.integracao.desligamento.dto;

public class ConsigFgtsDTO {
    private String insConsig;
    private String nrContr;

    public String getInsConsig() {
        return this.insConsig;
    }

    public String getNrContr() {
        return this.nrContr;
    }

    public void setInsConsig(final String insConsig) {
        this.insConsig = insConsig;
    }

    public void setNrContr(final String nrContr) {
        this.nrContr = nrContr;
    }
}
