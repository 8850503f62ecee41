/*
 * Groups IdeEstabLotDTO entries under one ideDmDev, along with indRRA, notAFT and InfoRraDTO data.
 * Its total is the sum of each entry's total, and each entry's total is the sum of vrRubr over
 * that entry's DetVerbasDTO lines.
 */
package br.com.seltebex.esocial.business.integracao.s2399.dto;

import br.com.seltebex.esocial.business.integracao.remuneracao.dto.inforra.InfoRraDTO;
import br.com.seltebex.esocial.model.types.SimType;

import java.math.BigDecimal;
import java.util.List;

/**
 * Detalhamento das Verbas Rescisórias
 */
public class DmDevDTO {

    private String ideDmDev;
    private SimType indRRA;
    private String notAFT;
    private InfoRraDTO infoRRA;
    private List<IdeEstabLotDTO> ideEstabLot;

    /**
     * For example, entries totalling 120.75 and 30 give 150.75, and a null or empty list gives
     * zero. A null vrRubr in any nested line throws NullPointerException through BigDecimal.add.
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
     * Only the first entry is read, so the registration numbers of other entries are ignored;
     * returns null for a null or empty list.
     */
    public String getNrInscEstabelecimento() {
        if (ideEstabLot == null || ideEstabLot.isEmpty()) {
            return null;
        } else {
            return ideEstabLot.get(0).getNrInsc();
        }
    }

    public String getIdeDmDev() {
        return ideDmDev;
    }

    public SimType getIndRRA() {
        return indRRA;
    }

    public String getNotAFT() {
        return notAFT;
    }

    public InfoRraDTO getInfoRRA() {
        return infoRRA;
    }

    public List<IdeEstabLotDTO> getIdeEstabLot() {
        return ideEstabLot;
    }

    public void setIdeDmDev(final String ideDmDev) {
        this.ideDmDev = ideDmDev;
    }

    public void setIndRRA(final SimType indRRA) {
        this.indRRA = indRRA;
    }

    public void setNotAFT(final String notAFT) {
        this.notAFT = notAFT;
    }

    public void setInfoRRA(final InfoRraDTO infoRRA) {
        this.infoRRA = infoRRA;
    }

    public void setIdeEstabLot(final List<IdeEstabLotDTO> ideEstabLot) {
        this.ideEstabLot = ideEstabLot;
    }

    public DmDevDTO() {
        super();
    }

}
