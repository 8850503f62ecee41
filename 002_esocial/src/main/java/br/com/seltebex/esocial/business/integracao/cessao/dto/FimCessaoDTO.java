/*
 * Holds the termination date of a cessão, nested in InfoCessaoDTO.
 */
package br.com.seltebex.esocial.business.integracao.cessao.dto;

import java.util.Date;

public class FimCessaoDTO {

  private Date dtTermCessao;

  public Date getDtTermCessao() {
    return this.dtTermCessao;
  }

  public void setDtTermCessao(final Date dtTermCessao) {
    this.dtTermCessao = dtTermCessao;
  }

}
