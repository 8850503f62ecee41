/*
 * Form data for a download by receipt number, holding only the receipt; Gson turns it into and out
 * of stored JSON.
 */
package br.com.seltebex.esocial.business.comunicacao.consulta.download.numerorecibo;

public class ConsultaDownloadNumeroReciboFormulario {

  private String numeroRecibo;

  public String getNumeroRecibo() {
    return numeroRecibo;
  }

  public void setNumeroRecibo(final String numeroRecibo) {
    this.numeroRecibo = numeroRecibo;
  }
}
