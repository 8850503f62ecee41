/*
 * Holds one reference period, perRef, with the establishments paid for it. EvtRemunDTO.addDmDev
 * grows that list when merging, and the period total is the sum of its establishments.
 */
package br.com.seltebex.esocial.business.integracao.s1200.dto;

import java.math.BigDecimal;
import java.util.List;

public class IdePeriodoDTO {

    private String perRef;
    private List<IdeEstabLotAntDTO> ideEstabLot;

    /**
     * Appends to the current list in place, so that list must be modifiable. When the field is
     * null, the argument list itself is stored, so later appends also change the caller's list. A
     * null argument is ignored.
     */
    public void addIdeEstabLotAnt(List<IdeEstabLotAntDTO> listaEstabelecimento) {
	if (listaEstabelecimento == null) {
	    return;
	}
	if (this.ideEstabLot != null) {
	    this.ideEstabLot.addAll(listaEstabelecimento);
	} else {
	    this.ideEstabLot = listaEstabelecimento;
	}
    }

    /**
     * Adds up each establishment total and returns 0 for a null or empty list.
     */
    public BigDecimal retornarValorTotal() {
	BigDecimal somatorio = BigDecimal.ZERO;
	if (ideEstabLot == null || ideEstabLot.isEmpty()) {
	    return somatorio;
	}
	for (IdeEstabLotAntDTO dto : ideEstabLot) {
	    somatorio = somatorio.add(dto.retornarValorTotal());
	}
	return somatorio;
    }

    public String getPerRef() {
        return perRef;
    }

    public List<IdeEstabLotAntDTO> getIdeEstabLot() {
        return ideEstabLot;
    }

    public void setPerRef(final String perRef) {
        this.perRef = perRef;
    }

    public void setIdeEstabLot(final List<IdeEstabLotAntDTO> ideEstabLot) {
        this.ideEstabLot = ideEstabLot;
    }

}
