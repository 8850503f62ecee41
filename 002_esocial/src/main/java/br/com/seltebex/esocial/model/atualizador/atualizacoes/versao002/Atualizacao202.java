/*
 * Rewrites the DESCRICAO of one TABELAPADRONIZADA entry, matched on both TABELAESOCIAL 3 and
 * CODIGOEXPORTACAO '9231', so the same export code under another table number is left unchanged.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao202 extends AtualizacaoDeBancoBase{
  
  public Atualizacao202(Double versaoDaAtualizacao) {
    super(versaoDaAtualizacao);
  }
  @Override
  public void processar() {
    StringBuilder sql = new StringBuilder();
    sql.append(" UPDATE TABELAPADRONIZADA SET DESCRICAO = 'Mensalidade sindical ou associativa' WHERE TABELAESOCIAL = 3 AND CODIGOEXPORTACAO = '9231'; ");
    executor.executar(sql);
  }
}
