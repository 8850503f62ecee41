/*
 * Holds the infoReintgr part of IntegracaoReintegracaoDTO: the type as TipoReintegracaoType, two
 * reference strings and two dates. The accessors store and return values as given and never check
 * which fields a type requires.
 */
package br.com.seltebex.esocial.business.integracao.reintegracao.dto;

import br.com.seltebex.esocial.model.types.TipoReintegracaoType;

import java.util.Date;

public class InfoReintegrDTO {

    private TipoReintegracaoType tpReint;
    private String nrProcJud;
    private String nrLeiAnistia;
    /**
     * java.util.Date is mutable and this DTO shares the same instance with its callers. Changing a
     * date after setting it, or one returned by a getter, therefore changes the value held here.
     */
    private Date dtEfetRetorno;
    private Date dtEfeito;

    public TipoReintegracaoType getTpReint() {
        return tpReint;
    }

    public String getNrProcJud() {
        return nrProcJud;
    }

    public String getNrLeiAnistia() {
        return nrLeiAnistia;
    }

    public Date getDtEfetRetorno() {
        return dtEfetRetorno;
    }

    public Date getDtEfeito() {
        return dtEfeito;
    }

    public void setTpReint(final TipoReintegracaoType tpReint) {
        this.tpReint = tpReint;
    }

    public void setNrProcJud(final String nrProcJud) {
        this.nrProcJud = nrProcJud;
    }

    public void setNrLeiAnistia(final String nrLeiAnistia) {
        this.nrLeiAnistia = nrLeiAnistia;
    }

    public void setDtEfetRetorno(final Date dtEfetRetorno) {
        this.dtEfetRetorno = dtEfetRetorno;
    }

    public void setDtEfeito(final Date dtEfeito) {
        this.dtEfeito = dtEfeito;
    }

}
