/*
 * Deletes every lote that no loteitem row references, so lotes emptied by earlier item deletions
 * are removed as well.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao277 extends AtualizacaoDeBancoBase {

  public Atualizacao277(final Double versaoDaAtualizacao) {
    super(versaoDaAtualizacao);
  }

  @Override
  public void processar() {
    final StringBuilder sql = new StringBuilder();

    //Excluir lotes que não possui itens
    sql.append(" DELETE FROM lote WHERE idlote NOT IN( ");
    sql.append("\tSELECT idlote FROM loteitem ");
    sql.append(" ); ");

    executor.executar(sql);
  }

}
