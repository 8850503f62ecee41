/*
 * Holds only the end date of an afastamento, which stays null until it is set.
 */
package br.com.seltebex.esocial.business.integracao.afastamento.dto;

import java.util.Date;

public class FimAfastamentoDTO {

  private Date dtTermAfast;

  public Date getDtTermAfast() {
    return this.dtTermAfast;
  }

  public void setDtTermAfast(final Date dtTermAfast) {
    this.dtTermAfast = dtTermAfast;
  }
}
