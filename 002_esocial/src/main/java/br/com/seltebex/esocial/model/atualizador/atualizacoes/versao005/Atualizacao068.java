/*
 * Database update step that changes the DESCRICAO column of PENDENCIA to VARCHAR(200) with one
 * ALTER TABLE statement sent through the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao068 extends AtualizacaoDeBancoBase {

    public Atualizacao068(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        var sql = new StringBuilder();

        sql.append(" ALTER TABLE PENDENCIA ALTER COLUMN DESCRICAO TYPE VARCHAR(200); ");

        executor.executar(sql);
    }
}
