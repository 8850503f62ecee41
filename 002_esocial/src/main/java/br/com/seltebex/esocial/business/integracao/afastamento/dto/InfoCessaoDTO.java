package br.com.seltebex.esocial.business.integracao.afastamento.dto;

import br.com.seltebex.esocial.model.types.OnusRemuneracaoCedidoType;

/**
 * Cessionary and who bears the pay, for a leave caused by a cessão.
 */
public class InfoCessaoDTO {

  private String cnpjCess;
  private OnusRemuneracaoCedidoType infOnus;

  public String getCnpjCess() {
    return this.cnpjCess;
  }

  public OnusRemuneracaoCedidoType getInfOnus() {
    return this.infOnus;
  }

  public void setCnpjCess(final String cnpjCess) {
    this.cnpjCess = cnpjCess;
  }

  public void setInfOnus(final OnusRemuneracaoCedidoType infOnus) {
    this.infOnus = infOnus;
  }
}
