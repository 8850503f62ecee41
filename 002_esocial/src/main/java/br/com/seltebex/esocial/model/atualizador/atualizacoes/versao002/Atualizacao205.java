/*
 * Adds MATRICULAEQUIPLANO to BENEFICIO as a nullable VARCHAR(3) in a single statement through the
 * inherited executor; unlike the 30-character MATRICULA columns elsewhere, this one holds at most
 * 3 characters.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao205 extends AtualizacaoDeBancoBase{
  
    public Atualizacao205(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }
    
    @Override
    public void processar(){
        StringBuilder sql = new StringBuilder();
        sql.append("ALTER TABLE BENEFICIO ADD COLUMN MATRICULAEQUIPLANO VARCHAR(3); ");
        executor.executar(sql);
    }
}
