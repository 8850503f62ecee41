/*
 * Holds a qtdHrsSem BigDecimal, three enum fields and dscJorn text behind plain accessors, storing
 * each value as given.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TipoContratoParcialType;
import br.com.seltebex.esocial.model.types.TipoJornadaType;

import java.math.BigDecimal;

public class HorContratualDTO
{

    /**
     * BigDecimal keeps fractional hours exactly, for example 37.5; no scale or range is enforced,
     * so zero or negative values pass.
     */
    private BigDecimal qtdHrsSem;
    private TipoJornadaType tpJornada;
    /**
     * Independent of qtdHrsSem here; nothing derives one from the other.
     */
    private TipoContratoParcialType tmpParc;
    private SimNaoType horNoturno;
    /**
     * Free text with no length limit applied.
     */
    private String dscJorn;

    public BigDecimal getQtdHrsSem()
    {
        return this.qtdHrsSem;
    }

    public TipoJornadaType getTpJornada()
    {
        return this.tpJornada;
    }

    public TipoContratoParcialType getTmpParc()
    {
        return this.tmpParc;
    }

    public SimNaoType getHorNoturno()
    {
        return this.horNoturno;
    }

    public String getDscJorn()
    {
        return this.dscJorn;
    }

    public void setQtdHrsSem(final BigDecimal qtdHrsSem)
    {
        this.qtdHrsSem = qtdHrsSem;
    }

    public void setTpJornada(final TipoJornadaType tpJornada)
    {
        this.tpJornada = tpJornada;
    }

    public void setTmpParc(final TipoContratoParcialType tmpParc)
    {
        this.tmpParc = tmpParc;
    }

    public void setHorNoturno(final SimNaoType horNoturno)
    {
        this.horNoturno = horNoturno;
    }

    public void setDscJorn(final String dscJorn)
    {
        this.dscJorn = dscJorn;
    }
}
