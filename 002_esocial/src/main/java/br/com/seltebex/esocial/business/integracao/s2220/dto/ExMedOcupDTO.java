/*
 * Bean linking an exam type code with an AsoDTO and a RespMonitDTO. It sits between EvtMonitDTO
 * and those two beans, and its equality delegates to theirs.
 */
package br.com.seltebex.esocial.business.integracao.s2220.dto;

import br.com.seltebex.esocial.model.types.sst.EsocialTipoExameMedicoOcupacionalType;

import java.util.Objects;

public class ExMedOcupDTO {

  private EsocialTipoExameMedicoOcupacionalType tpExameOcup;
  private AsoDTO aso;
  private RespMonitDTO respMonit;

  @Override
  public int hashCode() {
    // The order of fields in Objects.hash changes the resulting number but not correctness, as
    // long as the set of fields matches the one equals uses.
    return Objects.hash(aso, respMonit, tpExameOcup);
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
    final ExMedOcupDTO other = (ExMedOcupDTO) obj;
    // tpExameOcup is compared by identity. aso and respMonit use their own equals, so a difference
    // in any nested exam entry or physician field makes the whole object unequal.
    return Objects.equals(this.aso, other.aso) && Objects.equals(this.respMonit, other.respMonit) && this.tpExameOcup == other.tpExameOcup;
  }

  public EsocialTipoExameMedicoOcupacionalType getTpExameOcup() {
    return tpExameOcup;
  }
  public AsoDTO getAso() {
    return aso;
  }
  public RespMonitDTO getRespMonit() {
    return respMonit;
  }

  public void setTpExameOcup(final EsocialTipoExameMedicoOcupacionalType tpExameOcup) {
    this.tpExameOcup = tpExameOcup;
  }
  public void setAso(final AsoDTO aso) {
    this.aso = aso;
  }
  public void setRespMonit(final RespMonitDTO respMonit) {
    this.respMonit = respMonit;
  }

}
