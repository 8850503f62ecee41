package br.com.seltebex.esocial.business.comunicacao.consulta.download.idevento;

/**
 * Serialized by Gson as the stored query payload, so the field name is the JSON key.
 */
public class ConsultaDownloadPorIdFormulario {

  private String id;

  public String getId() {
    return id;
  }

  public void setId(final String id) {
    this.id = id;
  }
}
