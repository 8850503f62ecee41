/*
 * Sets the TERMINO value of the TABELA19 row whose CODIGO is '14' through one UPDATE passed to the
 * inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao004 extends AtualizacaoDeBancoBase {

    public Atualizacao004(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        // Only rows with that exact code string change, and a missing code changes nothing.
        sql.append(" UPDATE TABELA19 SET TERMINO = '2024-01-21' WHERE CODIGO = '14'; ");

        executor.executar(sql);
    }
}
