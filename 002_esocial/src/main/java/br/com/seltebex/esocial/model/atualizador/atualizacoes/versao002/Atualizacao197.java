/*
 * Sets the DESCRICAO of TABELA01 code '903' to a text that cites a law; a later update overwrites
 * it with the bare word Bolsista.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao197 extends AtualizacaoDeBancoBase {

  public Atualizacao197(Double versaoDaAtualizacao) {
    super(versaoDaAtualizacao);
  }

  @Override
  public void processar() {
    StringBuilder sql = new StringBuilder();
    sql.append(" UPDATE TABELA01 SET DESCRICAO = '" + "Bolsista, nos termos da Lei 8.958/1994" + "' WHERE CODIGO = '903'; ");
    executor.executar(sql);
  }

}
