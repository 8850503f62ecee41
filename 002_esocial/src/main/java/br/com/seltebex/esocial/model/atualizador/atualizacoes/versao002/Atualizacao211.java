/*
 * Removes S_1005 pendencia rows whose idarquivo has no match in estabelecimento. It is the same
 * cleanup as the S_1000 one, but checked against idestabelecimento.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao211 extends AtualizacaoDeBancoBase{
  
  public Atualizacao211(Double versaoDaAtualizacao){
    super(versaoDaAtualizacao);
  }
  
  @Override
  public void processar(){
    StringBuilder sql = new StringBuilder();
    
    sql.append(" DELETE FROM pendencia WHERE arquivo = 'S_1005' AND idarquivo NOT IN( ");
    sql.append("    SELECT idestabelecimento FROM estabelecimento ");
    sql.append(" ); ");

    executor.executar(sql);
  }
  
}
