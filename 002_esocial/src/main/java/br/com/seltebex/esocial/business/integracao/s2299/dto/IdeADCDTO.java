/*
 * Holds dtAcConv, tpAcConv, dsc and a list of IdePeriodoDTO, and totals the values nested beneath
 * that list. The total walks each IdePeriodoDTO, then each IdeEstabLotDTO, down to every
 * DetVerbasDTO's vrRubr.
 */
package br.com.seltebex.esocial.business.integracao.s2299.dto;

import br.com.seltebex.esocial.model.types.InstrumentoOuSituacaoEnsejadoraType;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class IdeADCDTO {

    private Date dtAcConv;
    private InstrumentoOuSituacaoEnsejadoraType tpAcConv;
    private String dsc;
    private List<IdePeriodoDTO> idePeriodo;

    /**
     * Sums each period's own total. Example: two periods totalling 300.00 and 45.00 give 345.00.
     * Date and text fields play no part.
     */
    public BigDecimal retornarValorTotal() {

        BigDecimal somatorio = BigDecimal.ZERO;

        // A null or empty list yields zero instead of throwing.
        if (this.idePeriodo == null || this.idePeriodo.isEmpty()) {
            return somatorio;
        }

        // Every element must be non-null, because calling retornarValorTotal on a null entry
        // throws NullPointerException.
        for (IdePeriodoDTO dto : this.idePeriodo) {
            somatorio = somatorio.add(dto.retornarValorTotal());
        }

        return somatorio;
    }


    public Date getDtAcConv() {
        return dtAcConv;
    }

    public InstrumentoOuSituacaoEnsejadoraType getTpAcConv() {
        return tpAcConv;
    }

    public String getDsc() {
        return dsc;
    }

    public List<IdePeriodoDTO> getIdePeriodo() {
        return idePeriodo;
    }

    public void setDtAcConv(final Date dtAcConv) {
        this.dtAcConv = dtAcConv;
    }

    public void setTpAcConv(final InstrumentoOuSituacaoEnsejadoraType tpAcConv) {
        this.tpAcConv = tpAcConv;
    }

    public void setDsc(final String dsc) {
        this.dsc = dsc;
    }

    public void setIdePeriodo(final List<IdePeriodoDTO> idePeriodo) {
        this.idePeriodo = idePeriodo;
    }
}
