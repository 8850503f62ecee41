/*
 * One entry of InfoDesligDTO's infoInterms list: dia as a nullable Integer and hrsTrab as unparsed
 * text.
 */
package br.com.seltebex.esocial.business.integracao.desligamento.dto;

public class InfoIntermDTO {
    private Integer dia;
    private String hrsTrab;

    public Integer getDia() {
        return this.dia;
    }

    public String getHrsTrab() {
        return this.hrsTrab;
    }

    public void setDia(final Integer dia) {
        this.dia = dia;
    }

    public void setHrsTrab(final String hrsTrab) {
        this.hrsTrab = hrsTrab;
    }
}
