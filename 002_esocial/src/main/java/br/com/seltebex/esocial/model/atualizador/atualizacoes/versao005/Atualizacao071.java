/*
 * Database update step that adds the boolean column TRATARERRO989 to PARAMETROSISTEMA. NOT NULL
 * with DEFAULT FALSE fills every existing row with FALSE.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao071 extends AtualizacaoDeBancoBase {

    public Atualizacao071(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        var sql = new StringBuilder();

        sql.append(" ALTER TABLE PARAMETROSISTEMA ADD COLUMN TRATARERRO989 BOOLEAN NOT NULL DEFAULT FALSE; ");

        executor.executar(sql);
    }
}
