/*
 * Holds one incoming toxicological-exam event: the worker link, the exam data and a flag that
 * marks the event as a deletion. All three fields take part in equals and hashCode, so two events
 * match only when the link, the exam and the flag all agree.
 */
package br.com.seltebex.esocial.business.integracao.s2221.dto;

import java.util.Objects;

public class EvtToxicDTO {

    private IdeVinculoDTO ideVinculo;

    private ToxicologicoDTO toxicologico;

    /**
     * Defaults to false, so an event whose setExclusao is never called is treated as not being a
     * deletion.
     */
    private boolean exclusao = false;

    @Override
    public int hashCode() {
        return Objects.hash(exclusao, ideVinculo, toxicologico);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        EvtToxicDTO other = (EvtToxicDTO) obj;
        return exclusao == other.exclusao && Objects.equals(ideVinculo, other.ideVinculo)
                && Objects.equals(toxicologico, other.toxicologico);
    }

    public IdeVinculoDTO getIdeVinculo() {
        return ideVinculo;
    }

    public ToxicologicoDTO getToxicologico() {
        return toxicologico;
    }

    public boolean isExclusao() {
        return exclusao;
    }

    public void setIdeVinculo(final IdeVinculoDTO ideVinculo) {
        this.ideVinculo = ideVinculo;
    }

    public void setToxicologico(final ToxicologicoDTO toxicologico) {
        this.toxicologico = toxicologico;
    }

    public void setExclusao(final boolean exclusao) {
        this.exclusao = exclusao;
    }
}
