/*
 * Rewrites the DESCRICAO of the TABELA01 row with CODIGO '902'; a later update replaces this text
 * again.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao196 extends AtualizacaoDeBancoBase {

  public Atualizacao196(Double versaoDaAtualizacao) {
    super(versaoDaAtualizacao);
  }

  @Override
  public void processar() {
    StringBuilder sql = new StringBuilder();
    // The accented letter is produced by casting a code point to char, so this source line holds
    // only ASCII.
    sql.append(" UPDATE TABELA01 SET DESCRICAO = '" + "M" + (char) 233 + "dico residente" + "' WHERE CODIGO = '902'; ");
    executor.executar(sql);
  }

}
