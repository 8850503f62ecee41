/*
 * Groups the remuneration items of one establishment or lotação for the infoPerApur block, keyed
 * by tpInsc, nrInsc, codLotacao and qtdDiasAv. DmDevDTO reads nrInsc from the first of these, and
 * EvtRemunDTO appends more of them when merging.
 */
package br.com.seltebex.esocial.business.integracao.s1200.dto;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

public class IdeEstabLotApurDTO {

    private String tpInsc;
    private String nrInsc;
    private String codLotacao;
    private Integer qtdDiasAv;
    private List<RemunPerApurDTO> remunPerApur;

    /**
     * Hashes the same four fields that equals compares, which keeps the two methods consistent for
     * hash-based collections. remunPerApur is left out of both.
     */
    @Override
    public int hashCode() {
	return Objects.hash(codLotacao, nrInsc, qtdDiasAv, tpInsc);
    }

    /**
     * Two objects with equal key fields are equal even when their remunPerApur lists differ, so a
     * set or a contains check treats them as the same establishment. Only an object of exactly the
     * same class can match.
     */
    @Override
    public boolean equals(Object obj) {
	if (this == obj)
	    return true;
	if (obj == null)
	    return false;
	if (getClass() != obj.getClass())
	    return false;
	IdeEstabLotApurDTO other = (IdeEstabLotApurDTO) obj;
	return Objects.equals(codLotacao, other.codLotacao) && Objects.equals(nrInsc, other.nrInsc)
		&& Objects.equals(qtdDiasAv, other.qtdDiasAv) && Objects.equals(tpInsc, other.tpInsc);
    }

    /**
     * Adds up each RemunPerApurDTO total and returns 0 for a null or empty list.
     */
    public BigDecimal retornarValorTotal() {

	BigDecimal somatorio = BigDecimal.ZERO;
	if (remunPerApur == null || remunPerApur.isEmpty()) {
	    return somatorio;
	}
	for (RemunPerApurDTO dto : remunPerApur) {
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

    public Integer getQtdDiasAv() {
        return qtdDiasAv;
    }

    public List<RemunPerApurDTO> getRemunPerApur() {
        return remunPerApur;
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

    public void setQtdDiasAv(final Integer qtdDiasAv) {
        this.qtdDiasAv = qtdDiasAv;
    }

    public void setRemunPerApur(final List<RemunPerApurDTO> remunPerApur) {
        this.remunPerApur = remunPerApur;
    }

}
