/*
 * Groups the data under one ideDmDev: an indRRA flag, notAFT text, an InfoRraDTO and two optional
 * nested blocks, infoPerApur and infoPerAnt. retornarValorTotal adds the totals those two blocks
 * report, while getNrInscEstabelecimento reads only infoPerApur.
 */
package br.com.seltebex.esocial.business.integracao.s2299.dto;

import br.com.seltebex.esocial.business.integracao.remuneracao.dto.inforra.InfoRraDTO;
import br.com.seltebex.esocial.model.types.SimType;

import java.math.BigDecimal;

public class DmDevDTO {

    private String ideDmDev;
    private SimType indRRA;
    private String notAFT;
    private InfoRraDTO infoRRA;
    private InfoPerApurDTO infoPerApur;
    private InfoPerAntDTO infoPerAnt;

    /**
     * Starts from zero and adds each present block's own retornarValorTotal. A missing block adds
     * nothing, so with both null the result is BigDecimal.ZERO. Example: 100.00 from infoPerApur
     * and 25.50 from infoPerAnt give 125.50. infoRRA never contributes.
     */
    public BigDecimal retornarValorTotal() {

        BigDecimal somatorio = BigDecimal.ZERO;

        if (infoPerApur != null) {
            somatorio = somatorio.add(infoPerApur.retornarValorTotal());
        }

        if (infoPerAnt != null) {
            somatorio = somatorio.add(infoPerAnt.retornarValorTotal());
        }

        return somatorio;
    }

    /**
     * Only infoPerApur is consulted; infoPerAnt is ignored here. The result is null whenever
     * infoPerApur is absent.
     */
    public String getNrInscEstabelecimento() {

        if (this.infoPerApur == null) {
            return null;
        }

        return this.infoPerApur.getNrInscEstabelecimento();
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

    public InfoPerApurDTO getInfoPerApur() {
        return infoPerApur;
    }

    public InfoPerAntDTO getInfoPerAnt() {
        return infoPerAnt;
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

    public void setInfoPerApur(final InfoPerApurDTO infoPerApur) {
        this.infoPerApur = infoPerApur;
    }

    public void setInfoPerAnt(final InfoPerAntDTO infoPerAnt) {
        this.infoPerAnt = infoPerAnt;
    }
}
