/*
 * Root DTO of the event, holding the worker identification, the InfoTSVTerminoDTO body and
 * exclusion data. Its three query methods delegate to the body, so the totals, the ideDmDev set
 * and the registration number all come from infoTSVTermino.
 */
package br.com.seltebex.esocial.business.integracao.s2399.dto;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Objeto da integração do S-2399
 */
public class EvtTSVTerminoDTO {

    private IdeTrabSemVinculoDTO ideTrabSemVinculo;
    private InfoTSVTerminoDTO infoTSVTermino;
    private ExclusaoTerminoDTO exclusao;

    /**
     * Without a body it returns a new empty HashMap, so callers can iterate over the result
     * without a null check.
     */
    public Map<String, BigDecimal> retornarValorTotalPorDmDev() {
        if (infoTSVTermino == null) {
            return new HashMap<>();
        }

        return infoTSVTermino.retornarValorTotalPorDmDev();
    }

    public Set<String> retornarIdeDemDev() {
        if (infoTSVTermino == null) {
            return new HashSet<>();
        }

        return infoTSVTermino.retornarIdeDemDev();
    }

    /**
     * Returns null instead of an empty string when there is no body, so callers must still check
     * for null.
     */
    public String getNrInscEstabelecimento() {
        if (infoTSVTermino == null) {
            return null;
        }

        return infoTSVTermino.getNrInscEstabelecimento();
    }

    public EvtTSVTerminoDTO() {
        super();
    }

    public IdeTrabSemVinculoDTO getIdeTrabSemVinculo() {
        return ideTrabSemVinculo;
    }

    public InfoTSVTerminoDTO getInfoTSVTermino() {
        return infoTSVTermino;
    }

    public ExclusaoTerminoDTO getExclusao() {
        return exclusao;
    }

    public void setIdeTrabSemVinculo(final IdeTrabSemVinculoDTO ideTrabSemVinculo) {
        this.ideTrabSemVinculo = ideTrabSemVinculo;
    }

    public void setInfoTSVTermino(final InfoTSVTerminoDTO infoTSVTermino) {
        this.infoTSVTermino = infoTSVTermino;
    }

    public void setExclusao(final ExclusaoTerminoDTO exclusao) {
        this.exclusao = exclusao;
    }

}
