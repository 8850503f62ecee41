/*
 * Mutable bean holding a date, a result code, a list of ExameDTO and a MedicoDTO. Its equals and
 * hashCode cover all four fields, so two instances with the same content compare equal.
 */
package br.com.seltebex.esocial.business.integracao.s2220.dto;

import br.com.seltebex.esocial.model.types.sst.EsocialResultadoAsoType;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public class AsoDTO {
  private Date dtAso;
  private EsocialResultadoAsoType resAso;
  private List<ExameDTO> exame;
  private MedicoDTO medico;

  @Override
  public int hashCode() {
    // Hashes the same four fields that equals compares, so equal instances share a hash. The list
    // contributes through List.hashCode, which is element-wise, so changing its contents after the
    // object is placed in a hash-based collection changes its hash.
    return Objects.hash(dtAso, exame, medico, resAso);
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Requires an exact class match rather than using instanceof, so a subclass instance never
    // equals a plain AsoDTO.
    if (this.getClass() != obj.getClass()) {
      return false;
    }
    final AsoDTO other = (AsoDTO) obj;
    // resAso is compared by reference with ==. The other fields use Objects.equals, which treats
    // two nulls as equal.
    return Objects.equals(this.dtAso, other.dtAso) &&
           Objects.equals(this.exame, other.exame) &&
           Objects.equals(this.medico, other.medico) &&
           this.resAso == other.resAso;
  }

  public Date getDtAso() {
    return dtAso;
  }
  public EsocialResultadoAsoType getResAso() {
    return resAso;
  }
  public List<ExameDTO> getExame() {
    return exame;
  }
  public MedicoDTO getMedico() {
    return medico;
  }

  public void setDtAso(final Date dtAso) {
    this.dtAso = dtAso;
  }
  public void setResAso(final EsocialResultadoAsoType resAso) {
    this.resAso = resAso;
  }
  /**
   * Keeps the caller's list reference as is, so later changes the caller makes to that list show
   * up here and in equals and hashCode.
   */
  public void setExame(final List<ExameDTO> exame) {
    this.exame = exame;
  }
  public void setMedico(final MedicoDTO medico) {
    this.medico = medico;
  }

}
