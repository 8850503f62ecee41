/*
 * Holds vrSalFx as a BigDecimal, its UnidadePagamentoType unit and a free-text dscSalVar. Nothing
 * here rounds the amount or sets a scale. Because BigDecimal.equals compares scale, 1500 and
 * 1500.00 are stored as given and compare unequal.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

import br.com.seltebex.esocial.model.types.UnidadePagamentoType;

import java.math.BigDecimal;

public class RemuneracaoDTO
{

    private BigDecimal vrSalFx;
    private UnidadePagamentoType undSalFixo;
    private String dscSalVar;

    public BigDecimal getVrSalFx()
    {
        return this.vrSalFx;
    }

    public UnidadePagamentoType getUndSalFixo()
    {
        return this.undSalFixo;
    }

    public String getDscSalVar()
    {
        return this.dscSalVar;
    }

    public void setVrSalFx(final BigDecimal vrSalFx)
    {
        this.vrSalFx = vrSalFx;
    }

    public void setUndSalFixo(final UnidadePagamentoType undSalFixo)
    {
        this.undSalFixo = undSalFixo;
    }

    public void setDscSalVar(final String dscSalVar)
    {
        this.dscSalVar = dscSalVar;
    }
}
