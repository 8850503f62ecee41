/*
 * Pairs a perRef string with a list of IdeEstabLotDTO. IdeADCDTO sums these periods, and each
 * period sums its IdeEstabLotDTO entries.
 */
package br.com.seltebex.esocial.business.integracao.s2299.dto;

import java.math.BigDecimal;
import java.util.List;

public class IdePeriodoDTO {

    private String perRef;
    private List<IdeEstabLotDTO> ideEstabLot;

    /**
     * Adds each entry's total and returns zero for a null or empty list; a null entry throws
     * NullPointerException. Example: entries of 500.00 and 0 give 500.00.
     */
    public BigDecimal retornarValorTotal() {

        BigDecimal somatorio = BigDecimal.ZERO;

        if (this.ideEstabLot == null || this.ideEstabLot.isEmpty()) {
            return somatorio;
        }

        for (IdeEstabLotDTO dto : this.ideEstabLot) {
            somatorio = somatorio.add(dto.retornarValorTotal());
        }

        return somatorio;
    }

    public String getPerRef() {
        return perRef;
    }

    public List<IdeEstabLotDTO> getIdeEstabLot() {
        return ideEstabLot;
    }

    public void setPerRef(final String perRef) {
        this.perRef = perRef;
    }

    public void setIdeEstabLot(final List<IdeEstabLotDTO> ideEstabLot) {
        this.ideEstabLot = ideEstabLot;
    }
}
