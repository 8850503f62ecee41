/*
 * Bean for one entry in AsoDTO's exam list: a date, two free-text strings and two typed codes,
 * with field-by-field equality.
 */
package br.com.seltebex.esocial.business.integracao.s2220.dto;

import br.com.seltebex.esocial.model.types.sst.EsocialIndicacaoResultadoType;
import br.com.seltebex.esocial.model.types.sst.EsocialOrdemExameType;

import java.util.Date;
import java.util.Objects;

public class ExameDTO {
  private Date dtExm;
  private String procRealizado;
  private String obsProc;
  private EsocialOrdemExameType ordExame;
  private EsocialIndicacaoResultadoType indResult;

  @Override
  public int hashCode() {
    // Uses the same five fields as equals, keeping the equals/hashCode contract.
    return Objects.hash(dtExm, indResult, obsProc, ordExame, procRealizado);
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
    final ExameDTO other = (ExameDTO) obj;
    // Two entries are equal only if all five fields match. AsoDTO compares its list with
    // List.equals, which depends on order, so two AsoDTOs holding the same exams in a different
    // order are not equal.
    return Objects.equals(this.dtExm, other.dtExm) &&
           this.indResult == other.indResult && 
           Objects.equals(this.obsProc, other.obsProc) &&
           this.ordExame == other.ordExame &&
           Objects.equals(this.procRealizado, other.procRealizado);
  }

  /**
   * Returns the stored Date itself, not a copy, so a caller that mutates it also alters this
   * object's equality and hash.
   */
  public Date getDtExm() {
    return dtExm;
  }
  public String getProcRealizado() {
    return procRealizado;
  }
  public String getObsProc() {
    return obsProc;
  }
  public EsocialOrdemExameType getOrdExame() {
    return ordExame;
  }
  public EsocialIndicacaoResultadoType getIndResult() {
    return indResult;
  }

  public void setDtExm(final Date dtExm) {
    this.dtExm = dtExm;
  }
  public void setProcRealizado(final String procRealizado) {
    this.procRealizado = procRealizado;
  }
  public void setObsProc(final String obsProc) {
    this.obsProc = obsProc;
  }
  public void setOrdExame(final EsocialOrdemExameType ordExame) {
    this.ordExame = ordExame;
  }
  public void setIndResult(final EsocialIndicacaoResultadoType indResult) {
    this.indResult = indResult;
  }

}
