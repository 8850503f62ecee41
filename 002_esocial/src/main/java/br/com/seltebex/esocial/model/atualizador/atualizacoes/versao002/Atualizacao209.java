/*
 * Deletes every CONFIGURACAO row not created at the latest datacriacao, leaving one row or several
 * tied rows; a row with null datacriacao fails the comparison and is kept.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao209 extends AtualizacaoDeBancoBase{
  
  public Atualizacao209(Double versaoDaAtualizacao){
    super(versaoDaAtualizacao);
  }
  
  @Override
  public void processar(){
    StringBuilder sql = new StringBuilder();
    
    sql.append(" DELETE FROM configuracao ");
    sql.append(" WHERE datacriacao <> ( ");
    sql.append("    SELECT MAX(datacriacao) FROM configuracao ");
    sql.append(" ); ");
    
    executor.executar(sql);
  }
  
}
