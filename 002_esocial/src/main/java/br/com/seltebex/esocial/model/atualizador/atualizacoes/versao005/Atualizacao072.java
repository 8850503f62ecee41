/*
 * Database update step that sets TRATARERRO989 to TRUE in every PARAMETROSISTEMA row, since the
 * UPDATE has no WHERE clause. The column must already exist.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao072 extends AtualizacaoDeBancoBase {

    public Atualizacao072(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        var sql = new StringBuilder();

        sql.append(" UPDATE PARAMETROSISTEMA SET TRATARERRO989 = TRUE; ");

        executor.executar(sql);
    }
}
