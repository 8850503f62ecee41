package br.com.seltebex.esocial.business.integracao.afastamento.dto;

import br.com.seltebex.esocial.model.types.OnusRemuneracaoSindicatoType;

/**
 * Union and who bears the pay, for a leave for a union mandate.
 */
public class InfoMandSindDTO {

  private String cnpjSind;
  private OnusRemuneracaoSindicatoType infOnusRemun;

  public String getCnpjSind() {
    return this.cnpjSind;
  }

  public OnusRemuneracaoSindicatoType getInfOnusRemun() {
    return this.infOnusRemun;
  }

  public void setCnpjSind(final String cnpjSind) {
    this.cnpjSind = cnpjSind;
  }

  public void setInfOnusRemun(final OnusRemuneracaoSindicatoType infOnusRemun) {
    this.infOnusRemun = infOnusRemun;
  }
}
