/*
 * Keeps only the newest BACKUP rows by deleting every row whose datacriacao differs from the table
 * maximum. Rows tied at that maximum all stay, and an empty table is left unchanged.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao208 extends AtualizacaoDeBancoBase{
  
  public Atualizacao208(Double versaoDaAtualizacao){
    super(versaoDaAtualizacao);
  }
  
  @Override
  public void processar(){
    StringBuilder sql = new StringBuilder();
    
    sql.append(" DELETE FROM backup ");
    sql.append(" WHERE datacriacao <> ( ");
    sql.append("    SELECT MAX(datacriacao) FROM backup ");
    sql.append(" ); ");
    
    executor.executar(sql);
  }
  
}
