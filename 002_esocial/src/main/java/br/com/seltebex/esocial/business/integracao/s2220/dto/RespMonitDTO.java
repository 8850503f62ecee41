/*
 * Bean referenced by ExMedOcupDTO, carrying a CPF, a name, a CRM number and a UfType, with
 * equality over all four.
 */
package br.com.seltebex.esocial.business.integracao.s2220.dto;

import br.com.seltebex.esocial.model.types.UfType;

import java.util.Objects;

public class RespMonitDTO {
  /**
   * Kept as a String, so any mask or padding stays exactly as set and takes part in equals and
   * hashCode.
   */
  private String cpfResp;
  private String nmResp;
  private String nrCRM;
  private UfType ufCRM;

  @Override
  public int hashCode() {
    return Objects.hash(cpfResp, nmResp, nrCRM, ufCRM);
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
    final RespMonitDTO other = (RespMonitDTO) obj;
    // Follows the same null-safe pattern as MedicoDTO, with cpfResp added; ufCRM is compared by
    // identity.
    return Objects.equals(this.cpfResp, other.cpfResp) &&
           Objects.equals(this.nmResp, other.nmResp) &&
           Objects.equals(this.nrCRM, other.nrCRM) &&
           this.ufCRM == other.ufCRM;
  }

  public String getCpfResp() {
    return cpfResp;
  }
  public String getNmResp() {
    return nmResp;
  }
  public String getNrCRM() {
    return nrCRM;
  }
  public UfType getUfCRM() {
    return ufCRM;
  }

  public void setCpfResp(final String cpfResp) {
    this.cpfResp = cpfResp;
  }
  public void setNmResp(final String nmResp) {
    this.nmResp = nmResp;
  }
  public void setNrCRM(final String nrCRM) {
    this.nrCRM = nrCRM;
  }
  public void setUfCRM(final UfType ufCRM) {
    this.ufCRM = ufCRM;
  }

}
