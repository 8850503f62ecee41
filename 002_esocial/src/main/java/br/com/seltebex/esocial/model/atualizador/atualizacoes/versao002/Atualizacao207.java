/*
 * Sets TABELA01 code '903' to Bolsista, the same value the previous update writes, so the row
 * holds that text once both updates have run.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao207 extends AtualizacaoDeBancoBase{
  
    public Atualizacao207(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }
  
    @Override
    public void processar() {
        
        StringBuilder sql = new StringBuilder();
        
        //BOLSISTA
        sql.append(" UPDATE TABELA01 SET DESCRICAO = '" + "Bolsista" + "' WHERE CODIGO = '903'; ");
        executor.executar(sql);
    }
    
}
