/*
 * Database update step that adds a required boolean column HISTORICO to LOTEITEM.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao047 extends AtualizacaoDeBancoBase {

    public Atualizacao047(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        // The DEFAULT FALSE fills in every existing row, which is what lets the NOT NULL
        // constraint hold for rows that were already in the table.
        sql.append(" ALTER TABLE LOTEITEM ADD COLUMN HISTORICO BOOLEAN NOT NULL DEFAULT FALSE; ");
        executor.executar(sql);
    }

}
