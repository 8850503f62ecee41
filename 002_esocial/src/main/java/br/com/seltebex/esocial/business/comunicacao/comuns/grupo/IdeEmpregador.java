/*
 * Plain bean with two String fields, tpInsc and nrInsc, that start null and are read and written
 * as given, without validation.
 */
package br.com.seltebex.esocial.business.comunicacao.comuns.grupo;

public class IdeEmpregador {

    private String tpInsc;
    private String nrInsc;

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
