/*
 * Wraps a list of IdeEstabLotDTO entries, sums their totals and exposes the registration number of
 * the first entry. Both methods treat a null list the same as an empty one.
 */
package br.com.seltebex.esocial.business.integracao.s2299.dto;

import java.math.BigDecimal;
import java.util.List;

/**
 * Informações da Remuneração referente à Rescisão do Contrato de Trabalho.
 */
public class InfoPerApurDTO {

    private List<IdeEstabLotDTO> ideEstabLot;

    /**
     * Adds each entry's total in list order, and any null entry or null total throws
     * NullPointerException.
     */
    public BigDecimal retornarValorTotal() {
        BigDecimal somatorio = BigDecimal.ZERO;

        if (ideEstabLot == null || ideEstabLot.isEmpty()) {
            return somatorio;
        }

        for (IdeEstabLotDTO dto : ideEstabLot) {
            somatorio = somatorio.add(dto.retornarValorTotal());
        }

        return somatorio;
    }

    /**
     * Reads only the first entry, so the numbers in later entries are ignored; the result can
     * still be null if that entry has none.
     */
    public String getNrInscEstabelecimento() {
        if (ideEstabLot == null || ideEstabLot.isEmpty()) {
            return null;
        } else {
            return ideEstabLot.get(0).getNrInsc();
        }
    }

    public InfoPerApurDTO() {
        super();
    }

    public List<IdeEstabLotDTO> getIdeEstabLot() {
        return ideEstabLot;
    }

    public void setIdeEstabLot(final List<IdeEstabLotDTO> ideEstabLot) {
        this.ideEstabLot = ideEstabLot;
    }

}
