/*
 * Mutable pair of strings held in EpcEpiDTO's list, with value equality over both strings, case-
 * and whitespace-sensitive.
 */
package br.com.seltebex.esocial.business.integracao.s2240.dto;

import java.util.Objects;

public class EpiDTO {

  private String docAval;
  private String dscEPI;

  @Override
  public int hashCode() {
    return Objects.hash(docAval, dscEPI);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;

    EpiDTO other = (EpiDTO) obj;
    // Objects.equals treats two nulls as equal, so entries with neither string set compare equal.
    return Objects.equals(docAval, other.docAval) && Objects.equals(dscEPI, other.dscEPI);
  }

  public String getDocAval() {
    return docAval;
  }

  public String getDscEPI() {
    return dscEPI;
  }

  public void setDocAval(final String docAval) {
    this.docAval = docAval;
  }

  public void setDscEPI(final String dscEPI) {
    this.dscEPI = dscEPI;
  }
}
