package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto;

/**
 * tpInsc and nrInsc are free Strings, with no check that one fits the other.
 */
public class LocalTrabGeralDTO {

    private String tpInsc;
    private String nrInsc;
    private String descComp;

    public String getTpInsc() {
        return tpInsc;
    }

    public String getNrInsc() {
        return nrInsc;
    }

    public String getDescComp() {
        return descComp;
    }

    public void setTpInsc(final String tpInsc) {
        this.tpInsc = tpInsc;
    }

    public void setNrInsc(final String nrInsc) {
        this.nrInsc = nrInsc;
    }

    public void setDescComp(final String descComp) {
        this.descComp = descComp;
    }
}
