/*
 * Corrects the nome of six tabela06 rows, each addressed by its idtabela06 key. The UPDATE
 * statements go to the executor together in one call.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao054 extends AtualizacaoDeBancoBase{
    
    public Atualizacao054(Double versaoDaAtualizacao){
        super(versaoDaAtualizacao);
    }
    
    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        // Each statement ends in its own semicolon. An id with no row simply updates nothing, and
        // codigo is never touched, so only the display names change.
        sql.append(" UPDATE tabela06 SET nome='Coreia (do Norte), República Popular Democrática da' WHERE idtabela06=65; ");
        sql.append(" UPDATE tabela06 SET nome='Curaçao' WHERE idtabela06=72; ");
        sql.append(" UPDATE tabela06 SET nome='Guernsey, Ilha do Canal' WHERE idtabela06=105; ");
        sql.append(" UPDATE tabela06 SET nome='Jersey, Ilha do Canal' WHERE idtabela06=130; ");
        sql.append(" UPDATE tabela06 SET nome='Laos, República Popular Democrática do' WHERE idtabela06=136; ");
        sql.append(" UPDATE tabela06 SET nome='Território Britânico Oceano Índico' WHERE idtabela06=249; ");
        executor.executar(sql);
    }
}
