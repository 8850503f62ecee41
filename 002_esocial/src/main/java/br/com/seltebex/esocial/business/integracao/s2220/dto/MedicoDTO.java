/*
 * Holds a name, a CRM number and its UfType, compared field by field.
 */
package br.com.seltebex.esocial.business.integracao.s2220.dto;

import br.com.seltebex.esocial.model.types.UfType;

import java.util.Objects;

public class MedicoDTO {
  private String nmMed;
  private String nrCRM;
  private UfType ufCRM;

  @Override
  public int hashCode() {
    return Objects.hash(nmMed, nrCRM, ufCRM);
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
    final MedicoDTO other = (MedicoDTO) obj;
    // nrCRM is a String compared with equals, so formatting differences such as "0123" versus
    // "123" make two otherwise identical records unequal. ufCRM is compared by identity.
    return Objects.equals(this.nmMed, other.nmMed) &&
           Objects.equals(this.nrCRM, other.nrCRM) &&
           this.ufCRM == other.ufCRM;
  }

  public String getNmMed() {
    return nmMed;
  }
  public String getNrCRM() {
    return nrCRM;
  }
  public UfType getUfCRM() {
    return ufCRM;
  }

  public void setNmMed(final String nmMed) {
    this.nmMed = nmMed;
  }
  public void setNrCRM(final String nrCRM) {
    this.nrCRM = nrCRM;
  }
  public void setUfCRM(final UfType ufCRM) {
    this.ufCRM = ufCRM;
  }

}
