/*
 * Plain holder for a single indSimples string with no logic; it stays null until set.
 */
package br.com.seltebex.esocial.business.integracao.s2299.dto;

public class InfoSimplesDTO {

    private String indSimples;

    public InfoSimplesDTO() {
        super();
    }

    public String getIndSimples() {
        return indSimples;
    }

    public void setIndSimples(final String indSimples) {
        this.indSimples = indSimples;
    }

}
