/*
 * Mutable holder of one responsible person entry: a CPF string, a class-body enum with a
 * description and number, and a state enum. Instances sit in InfoExpRiscoDTO's respReg list, whose
 * ordered comparison uses this equals.
 */
package br.com.seltebex.esocial.business.integracao.s2240.dto;

import br.com.seltebex.esocial.model.types.UfType;
import br.com.seltebex.esocial.model.types.sst.EsocialOrgaoClasseType;

import java.util.Objects;

public class RespRegDTO {

  /**
   * Compared as a plain String, so digits with and without separators count as different values.
   */
  private String cpfResp;
  private EsocialOrgaoClasseType ideOC;
  private String dscOC;
  private String nrOC;
  private UfType ufOC;

  @Override
  public int hashCode() {
    // All five fields are hashed, matching the fields equals checks.
    return Objects.hash(cpfResp, dscOC, ideOC, nrOC, ufOC);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;

    RespRegDTO other = (RespRegDTO) obj;
    // Both enums are compared with == and the three strings with Objects.equals. Two entries with
    // the same cpfResp but a different nrOC or ufOC are therefore distinct.
    return Objects.equals(cpfResp, other.cpfResp) && Objects.equals(dscOC, other.dscOC)
        && ideOC == other.ideOC && Objects.equals(nrOC, other.nrOC) && ufOC == other.ufOC;
  }

  public String getCpfResp() {
    return cpfResp;
  }

  public EsocialOrgaoClasseType getIdeOC() {
    return ideOC;
  }

  public String getDscOC() {
    return dscOC;
  }

  public String getNrOC() {
    return nrOC;
  }

  public UfType getUfOC() {
    return ufOC;
  }

  public void setCpfResp(final String cpfResp) {
    this.cpfResp = cpfResp;
  }

  public void setIdeOC(final EsocialOrgaoClasseType ideOC) {
    this.ideOC = ideOC;
  }

  public void setDscOC(final String dscOC) {
    this.dscOC = dscOC;
  }

  public void setNrOC(final String nrOC) {
    this.nrOC = nrOC;
  }

  public void setUfOC(final UfType ufOC) {
    this.ufOC = ufOC;
  }
}
