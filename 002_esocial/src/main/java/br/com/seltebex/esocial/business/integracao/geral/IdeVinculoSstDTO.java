/*
 * Identifies a worker's link by CPF, matricula and category, and serves as the lookup key the SST
 * helpers pass to the contract persistence classes. Equality and hashing cover all three fields,
 * so two instances with the same values match in sets and maps.
 */
package br.com.seltebex.esocial.business.integracao.geral;

import java.util.Objects;

public class IdeVinculoSstDTO {

  private String cpfTrab;
  private String matricula;
  private String codCateg;

  /**
   * The fields are mutable, so changing one after the object is in a HashSet or used as a HashMap
   * key leaves it under a stale hash where it can no longer be found.
   */
  @Override
  public int hashCode() {
    return Objects.hash(codCateg, cpfTrab, matricula);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Comparing getClass rather than using instanceof means an instance of a subclass is never
    // equal to an instance of this class.
    if (getClass() != obj.getClass()) {
      return false;
    }

    IdeVinculoSstDTO other = (IdeVinculoSstDTO) obj;

    return Objects.equals(codCateg, other.codCateg)
        && Objects.equals(cpfTrab, other.cpfTrab)
        && Objects.equals(matricula, other.matricula);
  }

  public String getCpfTrab() {
    return cpfTrab;
  }

  public String getMatricula() {
    return matricula;
  }

  public String getCodCateg() {
    return codCateg;
  }

  public void setCpfTrab(final String cpfTrab) {
    this.cpfTrab = cpfTrab;
  }

  public void setMatricula(final String matricula) {
    this.matricula = matricula;
  }

  public void setCodCateg(final String codCateg) {
    this.codCateg = codCateg;
  }
}
