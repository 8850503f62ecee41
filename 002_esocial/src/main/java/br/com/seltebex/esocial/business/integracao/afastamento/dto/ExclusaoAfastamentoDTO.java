/*
 * Mutable holder for the four key fields of a deletion request. Values are written through setters
 * and read through getters, with no checks or defaults of its own.
 */
package br.com.seltebex.esocial.business.integracao.afastamento.dto;

/**
 * Key fields for deleting an afastamento; all must be filled, or the request is rejected.
 */
public class ExclusaoAfastamentoDTO {

  private String cpfTrab;
  private String matricula;
  /**
   * Boxed Integer, so a value that was not sent stays null rather than becoming zero. A deletion
   * reads this idSrh and not the one on the outer payload.
   */
  private Integer idSrh;
  private String codMotAfast;

  public String getCpfTrab() {
    return this.cpfTrab;
  }

  public String getMatricula() {
    return this.matricula;
  }

  public Integer getIdSrh() {
    return this.idSrh;
  }

  public String getCodMotAfast() {
    return this.codMotAfast;
  }

  public void setCpfTrab(final String cpfTrab) {
    this.cpfTrab = cpfTrab;
  }

  public void setMatricula(final String matricula) {
    this.matricula = matricula;
  }

  public void setIdSrh(final Integer idSrh) {
    this.idSrh = idSrh;
  }

  public void setCodMotAfast(final String codMotAfast) {
    this.codMotAfast = codMotAfast;
  }
}
