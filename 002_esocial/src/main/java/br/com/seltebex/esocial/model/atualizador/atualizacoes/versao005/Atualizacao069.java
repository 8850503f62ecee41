/*
 * Database update step that changes the DESCRICAO column of LOTEITEM to VARCHAR(200) with one
 * ALTER TABLE statement sent through the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao069 extends AtualizacaoDeBancoBase {

    public Atualizacao069(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        var sql = new StringBuilder();

        sql.append(" ALTER TABLE LOTEITEM ALTER COLUMN DESCRICAO TYPE VARCHAR(200); ");

        executor.executar(sql);
    }
}
