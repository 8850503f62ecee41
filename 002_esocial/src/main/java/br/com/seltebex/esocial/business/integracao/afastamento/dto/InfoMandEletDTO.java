package br.com.seltebex.esocial.business.integracao.afastamento.dto;

import br.com.seltebex.esocial.model.types.SimNaoType;

/**
 * Body of the elected office and whether its pay is chosen, for a leave for an elected mandate.
 */
public class InfoMandEletDTO {

  private String cnpjMandElet;
  private SimNaoType indRemunCargo;

  public String getCnpjMandElet() {
    return this.cnpjMandElet;
  }

  public SimNaoType getIndRemunCargo() {
    return this.indRemunCargo;
  }

  public void setCnpjMandElet(final String cnpjMandElet) {
    this.cnpjMandElet = cnpjMandElet;
  }

  public void setIndRemunCargo(final SimNaoType indRemunCargo) {
    this.indRemunCargo = indRemunCargo;
  }
}
