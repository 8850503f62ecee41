/*
 * Root of the s2299 DTO tree, holding ideVinculo, infoDeslig and exclusao. Its three query methods
 * each forward to InfoDesligDTO, which in turn forwards to its VerbasRescDTO, so the first null
 * guard happens here.
 */
package br.com.seltebex.esocial.business.integracao.s2299.dto;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EvtDesligDTO {

    private IdeVinculoDTO ideVinculo;
    private InfoDesligDTO infoDeslig;
    private ExclusaoDesligamentoDTO exclusao;

    /**
     * Returns a fresh empty HashMap rather than null when infoDeslig is absent, so callers can
     * iterate or look up keys without a null check.
     */
    public Map<String, BigDecimal> retornarValorTotalPorDmDev() {

        if (this.infoDeslig == null) {
            return new HashMap<>();
        }

        return this.infoDeslig.retornarValorTotalPorDmDev();
    }

    /**
     * Follows the same pattern, returning a new empty HashSet when infoDeslig is null.
     */
    public Set<String> retornarIdeDemDev() {

        if (this.infoDeslig == null) {
            return new HashSet<>();
        }

        return this.infoDeslig.retornarIdeDemDev();
    }

    /**
     * Unlike the collection methods, this yields null rather than an empty value when infoDeslig
     * is missing.
     */
    public String getNrInscEstabelecimento() {

        if (infoDeslig == null) {
            return null;
        }

        return this.infoDeslig.getNrInscEstabelecimento();
    }

    public IdeVinculoDTO getIdeVinculo() {
        return ideVinculo;
    }

    public InfoDesligDTO getInfoDeslig() {
        return infoDeslig;
    }

    public ExclusaoDesligamentoDTO getExclusao() {
        return exclusao;
    }

    public void setIdeVinculo(final IdeVinculoDTO ideVinculo) {
        this.ideVinculo = ideVinculo;
    }

    public void setInfoDeslig(final InfoDesligDTO infoDeslig) {
        this.infoDeslig = infoDeslig;
    }

    public void setExclusao(final ExclusaoDesligamentoDTO exclusao) {
        this.exclusao = exclusao;
    }
}
