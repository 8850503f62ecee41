package br.com.seltebex.esocial.model.integracao;

/**
 * Processing states of a received batch, each with display text. They are persisted by ordinal, so
 * new states must be appended.
 */
public enum RegistroRecepcaoStatus {

  EM_PROCESSAMENTO("Em processamento"),
  PROCESSADO_OK("Lote processado com sucesso"),
  PROCESSADO_COM_AVISOS("Lote processado com avisos"),
  PROCESSADO_ERRO("Lote com erro");

  private final String descricao;

  RegistroRecepcaoStatus(String descricao) {
    this.descricao = descricao;
  }

  public String getDescricao() {
    return descricao;
  }
}
