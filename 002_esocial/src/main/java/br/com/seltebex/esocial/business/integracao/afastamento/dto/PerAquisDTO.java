/*
 * Holds the start and end of the period as two independent dates. Nothing here checks that the
 * start comes before the end.
 */
package br.com.seltebex.esocial.business.integracao.afastamento.dto;

import java.util.Date;

/**
 * Vesting period of the vacation being taken.
 */
public class PerAquisDTO {

  private Date dtInicio;
  private Date dtFim;

  public Date getDtInicio() {
    return this.dtInicio;
  }

  public Date getDtFim() {
    return this.dtFim;
  }

  public void setDtInicio(final Date dtInicio) {
    this.dtInicio = dtInicio;
  }

  public void setDtFim(final Date dtFim) {
    this.dtFim = dtFim;
  }
}
