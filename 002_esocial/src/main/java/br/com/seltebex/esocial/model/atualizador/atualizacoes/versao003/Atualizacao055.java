/*
 * Adds two rows to TABELA06 with fixed keys 282 and 283 in one multi-row INSERT.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao055 extends AtualizacaoDeBancoBase{
    
    public Atualizacao055(Double versaoDaAtualizacao){
        super(versaoDaAtualizacao);
    }
    
    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        sql.append(" INSERT INTO TABELA06 (idtabela06,codigo,nome) VALUES  ");
        // These keys are literal values, not MAX+1 as in the TABELAPADRONIZADA inserts, so they do
        // not depend on what the table already holds.
        sql.append(" (282,'\u200d995','Bancos Centrais'), ");
        sql.append(" (283,'\u200d997','Organizações Internacionais'); ");
        executor.executar(sql);
    }
}
