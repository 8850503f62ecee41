/*
 * Wraps one obsCompl String; equals and hashCode rely on it alone, so matching text, or two nulls,
 * makes two instances equal.
 */
package br.com.seltebex.esocial.business.integracao.s2240.dto;

import java.util.Objects;

public class ObsDTO {

  private String obsCompl;

  @Override
  public int hashCode() {
    return Objects.hash(obsCompl);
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
    ObsDTO other = (ObsDTO) obj;
    return Objects.equals(obsCompl, other.obsCompl);
  }

  public String getObsCompl() {
    return obsCompl;
  }

  public void setObsCompl(final String obsCompl) {
    this.obsCompl = obsCompl;
  }
}
