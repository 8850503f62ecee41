/*
 * Mutable holder for the worker's contract fields. Each getter returns the stored value as it is,
 * and each setter replaces it, without trimming or checking the format.
 */
package br.com.seltebex.esocial.business.integracao.afastamento.dto;

/**
 * Identifies the worker's contract; the key-field check uses only cpfTrab and matricula.
 */
public class IdeVinculoDTO {

  private String cpfTrab;
  /**
   * The name is carried as free text and nothing here derives it from the CPF.
   */
  private String nmTrab;
  private String matricula;
  /**
   * Kept separate from matricula; setting one never changes the other, so callers must fill each
   * on its own.
   */
  private String matriculaSrh;
  /**
   * Stored as a String code, not an enum, so any text is accepted here.
   */
  private String codCateg;

  public String getCpfTrab() {
    return this.cpfTrab;
  }

  public String getNmTrab() {
    return this.nmTrab;
  }

  public String getMatricula() {
    return this.matricula;
  }

  public String getMatriculaSrh() {
    return this.matriculaSrh;
  }

  public String getCodCateg() {
    return this.codCateg;
  }

  public void setCpfTrab(final String cpfTrab) {
    this.cpfTrab = cpfTrab;
  }

  public void setNmTrab(final String nmTrab) {
    this.nmTrab = nmTrab;
  }

  public void setMatricula(final String matricula) {
    this.matricula = matricula;
  }

  public void setMatriculaSrh(final String matriculaSrh) {
    this.matriculaSrh = matriculaSrh;
  }

  public void setCodCateg(final String codCateg) {
    this.codCateg = codCateg;
  }
}
