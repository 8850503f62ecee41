/*
 * Wraps one dscAtivDes String; equals and hashCode use only that value, so two instances holding
 * the same text, or both null, compare equal.
 */
package br.com.seltebex.esocial.business.integracao.s2240.dto;

import java.util.Objects;

public class InfoAtivDTO {

  private String dscAtivDes;

  @Override
  public int hashCode() {
    return Objects.hash(dscAtivDes);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // Exact class match, so a subclass instance is never equal.
    if (getClass() != obj.getClass())
      return false;
    InfoAtivDTO other = (InfoAtivDTO) obj;
    return Objects.equals(dscAtivDes, other.dscAtivDes);
  }

  public String getDscAtivDes() {
    return dscAtivDes;
  }

  public void setDscAtivDes(final String dscAtivDes) {
    this.dscAtivDes = dscAtivDes;
  }
}
