/*
 * Removes S_1000 pendencia rows whose idarquivo matches no informacaoempregador id; rows for other
 * arquivo values are untouched. If the subquery returns a null id, NOT IN deletes nothing.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao210 extends AtualizacaoDeBancoBase{
  
  public Atualizacao210(Double versaoDaAtualizacao){
    super(versaoDaAtualizacao);
  }
  
  @Override
  public void processar(){
    StringBuilder sql = new StringBuilder();
    
    sql.append(" DELETE FROM pendencia WHERE arquivo = 'S_1000' AND idarquivo NOT IN( ");
      sql.append("    SELECT idinformacaoempregador FROM informacaoempregador ");
      sql.append(" ); ");
    
    executor.executar(sql);
  }
  
}
