/*
 * Clears INDACORDOISENMULTA to NULL on every EMPREGADOR row, because the single UPDATE handed to
 * the executor has no WHERE clause.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao004 extends AtualizacaoDeBancoBase {

    public Atualizacao004(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }


    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        sql.append(" UPDATE EMPREGADOR SET INDACORDOISENMULTA = NULL; ");
        executor.executar(sql);

    }

}
