/*
 * Bean grouping an IdeVinculoSstDTO, an ExMedOcupDTO and a string id, with equals and hashCode
 * over all three. Equality reaches down through ExMedOcupDTO into AsoDTO, ExameDTO, MedicoDTO and
 * RespMonitDTO, so comparing two instances compares that whole nested tree by content.
 */
package br.com.seltebex.esocial.business.integracao.s2220.dto;

import br.com.seltebex.esocial.business.integracao.geral.IdeVinculoSstDTO;

import java.util.Objects;

public class EvtMonitDTO {
  private IdeVinculoSstDTO ideVinculo;
  private ExMedOcupDTO exMedOcup;
  private String id;

  @Override
  public int hashCode() {
    return Objects.hash(exMedOcup, id, ideVinculo);
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (this.getClass() != obj.getClass()) {
      return false;
    }
    final EvtMonitDTO other = (EvtMonitDTO) obj;
    // Null-safe on every field: two instances whose fields are all null are equal.
    return Objects.equals(this.exMedOcup, other.exMedOcup) && Objects.equals(this.id, other.id) && Objects.equals(this.ideVinculo, other.ideVinculo);
  }

  public IdeVinculoSstDTO getIdeVinculo() {
    return ideVinculo;
  }
  public ExMedOcupDTO getExMedOcup() {
    return exMedOcup;
  }
  public String getId() {
    return id;
  }

  public void setIdeVinculo(final IdeVinculoSstDTO ideVinculo) {
    this.ideVinculo = ideVinculo;
  }
  public void setExMedOcup(final ExMedOcupDTO exMedOcup) {
    this.exMedOcup = exMedOcup;
  }
  public void setId(final String id) {
    this.id = id;
  }

}
