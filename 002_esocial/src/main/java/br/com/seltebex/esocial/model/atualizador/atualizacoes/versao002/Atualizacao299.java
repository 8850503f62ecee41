/*
 * Inserts one tabela01 row with fixed id 46, code '501' and group 'SEGURADO_ESPECIAL'. The
 * statement is wrapped in a StringBuilder and sent through the same executor call the other
 * updates use for builders.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao299 extends AtualizacaoDeBancoBase {

    public Atualizacao299(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();

        sql.append(" INSERT INTO tabela01 (idtabela01, codigo, descricao, grupo) VALUES (46, '501', 'Dirigente sindical - Segurado especial', 'SEGURADO_ESPECIAL');");

        executor.executar( sql );
        
    }
   
}
