/*
 * Keys that identify the cessão to delete. receber treats this block's presence as a deletion
 * request and requires all three fields to be filled, with cpfTrab a valid CPF.
 */
package br.com.seltebex.esocial.business.integracao.cessao.dto;

public class ExclusaoCessaoDTO {
    
  private String cpfTrab;
  private String matricula;
  private Integer idSrh;


  public String getCpfTrab() {
    return this.cpfTrab;
  }

  public String getMatricula() {
    return this.matricula;
  }

  public Integer getIdSrh() {
    return this.idSrh;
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

}
