/*
 * Pairs a fixed value, vrSalFx, with its UnidadePagamentoType and a free-text dscSalVar as a plain
 * mutable bean.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto;

import br.com.seltebex.esocial.model.types.UnidadePagamentoType;

import java.math.BigDecimal;

/**
 * Salary data. vrSalFx keeps the scale it was built with; nothing rounds it or checks its sign.
 */
public class RemuneracaoDTO {

    private BigDecimal vrSalFx;
    /**
     * undSalFixo is set independently of vrSalFx, so either may be null while the other is set.
     */
    private UnidadePagamentoType undSalFixo;
    private String dscSalVar;

    public BigDecimal getVrSalFx() {
        return vrSalFx;
    }

    public UnidadePagamentoType getUndSalFixo() {
        return undSalFixo;
    }

    public String getDscSalVar() {
        return dscSalVar;
    }

    /**
     * BigDecimal is immutable, so the caller cannot change the stored value later through the
     * reference it passed in.
     */
    public void setVrSalFx(final BigDecimal vrSalFx) {
        this.vrSalFx = vrSalFx;
    }

    public void setUndSalFixo(final UnidadePagamentoType undSalFixo) {
        this.undSalFixo = undSalFixo;
    }

    public void setDscSalVar(final String dscSalVar) {
        this.dscSalVar = dscSalVar;
    }
}
