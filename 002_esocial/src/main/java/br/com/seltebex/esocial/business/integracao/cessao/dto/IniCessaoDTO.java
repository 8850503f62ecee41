/*
 * Start data for a cessão: its start date, the cnpjCess value and respRemun typed as SimNaoType.
 */
package br.com.seltebex.esocial.business.integracao.cessao.dto;

import br.com.seltebex.esocial.model.types.SimNaoType;

import java.util.Date;

public class IniCessaoDTO {

  private Date dtIniCessao;
  private String cnpjCess;
  private SimNaoType respRemun;

  public Date getDtIniCessao() {
    return this.dtIniCessao;
  }

  public String getCnpjCess() {
    return this.cnpjCess;
  }

  public SimNaoType getRespRemun() {
    return this.respRemun;
  }

  public void setDtIniCessao(final Date dtIniCessao) {
    this.dtIniCessao = dtIniCessao;
  }

  public void setCnpjCess(final String cnpjCess) {
    this.cnpjCess = cnpjCess;
  }

  public void setRespRemun(final SimNaoType respRemun) {
    this.respRemun = respRemun;
  }

}
