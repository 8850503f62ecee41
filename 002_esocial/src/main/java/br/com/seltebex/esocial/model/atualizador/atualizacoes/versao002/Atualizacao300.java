/*
 * Inserts one tabela01 row with fixed id 45, code '906' and group 'BOLSISTA'. This id is one lower
 * than the 46 used by Atualizacao299, so ids in this table do not follow the order of the updates.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao300 extends AtualizacaoDeBancoBase {

    public Atualizacao300(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();

        sql.append(" INSERT INTO tabela01 (idtabela01, codigo, descricao, grupo) VALUES (45, '906', 'Beneficiário do Programa Nacional de Prestação de Serviço Civil Voluntário', 'BOLSISTA');");

        executor.executar( sql );
        
    }
   
}
