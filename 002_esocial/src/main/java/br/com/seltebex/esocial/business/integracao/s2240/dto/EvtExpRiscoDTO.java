/*
 * Top-level holder that pairs an IdeVinculoSstDTO, an InfoExpRiscoDTO and an id string. Comparing
 * two instances walks the whole nested tree below them: lists of environments, agents and
 * responsibles, down to each EpiDTO.
 */
package br.com.seltebex.esocial.business.integracao.s2240.dto;

import br.com.seltebex.esocial.business.integracao.geral.IdeVinculoSstDTO;

import java.util.Objects;

public class EvtExpRiscoDTO {

  private IdeVinculoSstDTO ideVinculo;
  private InfoExpRiscoDTO infoExpRisco;
  private String id;

  @Override
  public int hashCode() {
    return Objects.hash(id, ideVinculo, infoExpRisco);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;

    EvtExpRiscoDTO other = (EvtExpRiscoDTO) obj;
    // The id takes part, so two events with identical content but different ids are unequal. The
    // nested comparisons use whatever equals IdeVinculoSstDTO defines and InfoExpRiscoDTO's deep
    // equals.
    return Objects.equals(id, other.id) && Objects.equals(ideVinculo, other.ideVinculo)
        && Objects.equals(infoExpRisco, other.infoExpRisco);
  }

  public IdeVinculoSstDTO getIdeVinculo() {
    return ideVinculo;
  }

  public InfoExpRiscoDTO getInfoExpRisco() {
    return infoExpRisco;
  }

  public String getId() {
    return id;
  }

  public void setIdeVinculo(final IdeVinculoSstDTO ideVinculo) {
    this.ideVinculo = ideVinculo;
  }

  public void setInfoExpRisco(final InfoExpRiscoDTO infoExpRisco) {
    this.infoExpRisco = infoExpRisco;
  }

  public void setId(final String id) {
    this.id = id;
  }

}
