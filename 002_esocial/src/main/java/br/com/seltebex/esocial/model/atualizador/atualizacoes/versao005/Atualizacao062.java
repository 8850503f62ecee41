/*
 * Database update step that sets TERMINO in TABELA03 to a fixed value for every row with code
 * '1002', through one UPDATE on the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao062 extends AtualizacaoDeBancoBase {

    public Atualizacao062(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        var sql = new StringBuilder();
        sql.append(" UPDATE TABELA03 SET TERMINO = '2024-04-30' WHERE CODIGO = '1002'; ");
        executor.executar(sql);
    }
}
