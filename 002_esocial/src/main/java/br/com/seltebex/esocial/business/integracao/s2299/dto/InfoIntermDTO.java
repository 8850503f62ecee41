/*
 * Holds a dia Integer, which may be null rather than defaulting to zero, and hrsTrab as free text;
 * InfoDesligDTO keeps a list of these.
 */
package br.com.seltebex.esocial.business.integracao.s2299.dto;

public class InfoIntermDTO {

    private Integer dia;
    private String hrsTrab;

    public Integer getDia() {
        return dia;
    }

    public String getHrsTrab() {
        return hrsTrab;
    }

    public void setDia(final Integer dia) {
        this.dia = dia;
    }

    public void setHrsTrab(final String hrsTrab) {
        this.hrsTrab = hrsTrab;
    }
}
