/*
 * Describes one earlier-period agreement by its date, type, description and remunSuc flag, and
 * holds the periods it covers. EvtRemunDTO.addDmDev uses the four-field match to pair agreements
 * before merging their periods.
 */
package br.com.seltebex.esocial.business.integracao.s1200.dto;

import br.com.seltebex.esocial.model.types.InstrumentoOuSituacaoEnsejadoraType;
import br.com.seltebex.esocial.model.types.SimNaoType;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class IdeADCDTO {

    private Date dtAcConv;
    private InstrumentoOuSituacaoEnsejadoraType tpAcConv;
    private String dsc;
    private SimNaoType remunSuc;
    private List<IdePeriodoDTO> idePeriodo;

    /**
     * All four fields must be equal under Objects.equals, with null counting as equal to null.
     * dtAcConv is compared with Date.equals, which works to the millisecond, so two dates on the
     * same day but at different times do not match. A null argument gives false.
     */
    public boolean ehIgualDtAcConvETpAcConvEDscERemunSuc(IdeADCDTO ideAdcDto) {
	if (ideAdcDto == null) {
	    return false;
	}

	return Objects.equals(ideAdcDto.dtAcConv, this.dtAcConv) && Objects.equals(ideAdcDto.tpAcConv, this.tpAcConv)
		&& Objects.equals(ideAdcDto.dsc, this.dsc) && Objects.equals(ideAdcDto.remunSuc, this.remunSuc);

    }

    /**
     * Adds up the total of every period and returns 0 when the list is null or empty.
     */
    public BigDecimal retornarValorTotal() {

	BigDecimal somatorio = BigDecimal.ZERO;

	if (idePeriodo == null || idePeriodo.isEmpty()) {
	    return somatorio;
	}

	for (IdePeriodoDTO dto : idePeriodo) {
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

    public SimNaoType getRemunSuc() {
        return remunSuc;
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

    public void setRemunSuc(final SimNaoType remunSuc) {
        this.remunSuc = remunSuc;
    }

    public void setIdePeriodo(final List<IdePeriodoDTO> idePeriodo) {
        this.idePeriodo = idePeriodo;
    }

}
