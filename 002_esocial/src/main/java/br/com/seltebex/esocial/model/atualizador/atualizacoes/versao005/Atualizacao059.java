/*
 * Database update step that sets TERMINO to 2021-06-30 for TABELA03 codes 1801 and 9220.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao059 extends AtualizacaoDeBancoBase {

    public Atualizacao059(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        // Only TERMINO changes here. A code that is missing from the table makes the update affect
        // zero rows.
        sql.append(" UPDATE TABELA03 SET TERMINO = '2021-06-30' WHERE CODIGO IN ('1801', '9220'); ");
        executor.executar(sql);
    }

}
