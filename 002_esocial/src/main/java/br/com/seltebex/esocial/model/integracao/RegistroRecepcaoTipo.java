/*
 * Kinds of received records, each carrying a human-readable description returned by getDescricao.
 * RegistroRecepcaoModel.tipo stores them by ordinal, so a constant's position is its database
 * value. Inserting or reordering constants remaps every saved row, which means additions belong
 * after the last one.
 */
package br.com.seltebex.esocial.model.integracao;

public enum RegistroRecepcaoTipo {

  ESTABELECIMENTO("Estabelecimento"),
  RUBRICA("Rubrica"),
  LOTACAO("Lotacao"),
  PROCESSO("Processo"),
  TRABALHADOR_CONTRATO_COM_VINCULO("Trabalhador Contrato com vínculo"),
  TRABALHADOR_CONTRATO_SEM_VINCULO("Trabalhador Contrato sem vínculo"),
  BENEFICIARIO_BENEFICIO("Beneficiário/Benefício"),
  DESLIGAMENTO("Desligamento"),
  TERMINO_TSV("Término TVS"),
  TERMINO_BENEFICIO("Término Benafício"),
  AFASTAMENTO("Afastamento Temporário"),
  CESSAO("Cessão/Exercício em Outro Órgão"),
  REINTEGRACAO("Reintegração/Outros Provimentos"),
  S1210("Pagamentos de Rendimentos do Trabalho"),
  EXCLUSAO_PERIODICO("Exclusão de eventos periódicos"),
  S1298("Reabertura dos Eventos Periódicos"),
  S1299("S-1299 Fechamento de eventos periódicos"),
  S1202("S-1202 Remuneração RPPS"),
  S1200("S-1200 Remuneração RGPS"),
  S1207("Benefícios - Entes Públicos"),
  S2210("Comunicação de Acidente de Trabalho"),
  S2220("Monitoramento da Saúde do Trabalhador"),
  S2240("Condições Ambientais do Trabalho"),
  /**
   * The last constant; any new kind goes after it to keep existing ordinals stable.
   */
  S2221("Exame Toxicológico do Motorista Profissional Empregado");

  private final String descricao;

  RegistroRecepcaoTipo(String descricao) {
    this.descricao = descricao;
  }

  public String getDescricao() {
    return descricao;
  }
}
