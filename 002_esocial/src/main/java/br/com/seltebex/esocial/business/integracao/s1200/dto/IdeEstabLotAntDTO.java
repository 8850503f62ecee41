/*
 * Groups the earlier-period remuneration items of one establishment or lotação, identified by
 * tpInsc, nrInsc and codLotacao. IdePeriodoDTO sums these totals, and DmDevDTO reads nrInsc from
 * the first one it finds.
 */
package br.com.seltebex.esocial.business.integracao.s1200.dto;

import java.math.BigDecimal;
import java.util.List;

public class IdeEstabLotAntDTO {

    private String tpInsc;
    private String nrInsc;
    private String codLotacao;
    private List<RemunPerAntDTO> remunPerAnt;

    /**
     * Adds up each RemunPerAntDTO total and returns 0 for a null or empty list. For instance, two
     * items of 50.00 and 25.00 give 75.00.
     */
    public BigDecimal retornarValorTotal() {

	BigDecimal somatorio = BigDecimal.ZERO;

	if (remunPerAnt == null || remunPerAnt.isEmpty()) {
	    return somatorio;
	}

	for (RemunPerAntDTO dto : remunPerAnt) {
	    somatorio = somatorio.add(dto.retornarValorTotal());
	}

	return somatorio;
    }

    public String getTpInsc() {
        return tpInsc;
    }

    public String getNrInsc() {
        return nrInsc;
    }

    public String getCodLotacao() {
        return codLotacao;
    }

    public List<RemunPerAntDTO> getRemunPerAnt() {
        return remunPerAnt;
    }

    public void setTpInsc(final String tpInsc) {
        this.tpInsc = tpInsc;
    }

    public void setNrInsc(final String nrInsc) {
        this.nrInsc = nrInsc;
    }

    public void setCodLotacao(final String codLotacao) {
        this.codLotacao = codLotacao;
    }

    public void setRemunPerAnt(final List<RemunPerAntDTO> remunPerAnt) {
        this.remunPerAnt = remunPerAnt;
    }

}
