/*
 * Describes one record from another employer: a registration type and number, a category code and
 * a remuneration value. The fields are independent and unchecked, so callers must fill whichever
 * ones the output needs.
 */
package br.com.seltebex.esocial.business.integracao.s2299.dto;

import java.math.BigDecimal;

/**
 * Remuneração do Trabalhador recebida de outros empregadores, vínculos ou matrículas.
 */
public class RemunOutrEmprDTO {

    private String tpInsc;
    private String nrInsc;
    private String codCateg;
    /**
     * Kept as a BigDecimal so the amount keeps its exact decimal scale; it is null until set.
     */
    private BigDecimal vlrRemunOE;

    public RemunOutrEmprDTO() {
        super();
    }

    public String getTpInsc() {
        return tpInsc;
    }

    public String getNrInsc() {
        return nrInsc;
    }

    public String getCodCateg() {
        return codCateg;
    }

    public BigDecimal getVlrRemunOE() {
        return vlrRemunOE;
    }

    public void setTpInsc(final String tpInsc) {
        this.tpInsc = tpInsc;
    }

    public void setNrInsc(final String nrInsc) {
        this.nrInsc = nrInsc;
    }

    public void setCodCateg(final String codCateg) {
        this.codCateg = codCateg;
    }

    public void setVlrRemunOE(final BigDecimal vlrRemunOE) {
        this.vlrRemunOE = vlrRemunOE;
    }

}
