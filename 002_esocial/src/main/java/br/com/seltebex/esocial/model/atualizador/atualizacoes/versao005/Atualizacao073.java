/*
 * Database update step that changes the default of PARAMETROSISTEMA.TRATARERRO989 to TRUE. Only
 * rows inserted later without a value get it, and existing rows keep theirs.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao073 extends AtualizacaoDeBancoBase {

    public Atualizacao073(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        var sql = new StringBuilder();

        sql.append(" ALTER TABLE PARAMETROSISTEMA ALTER COLUMN TRATARERRO989 SET DEFAULT TRUE; ");

        executor.executar(sql);
    }
}
