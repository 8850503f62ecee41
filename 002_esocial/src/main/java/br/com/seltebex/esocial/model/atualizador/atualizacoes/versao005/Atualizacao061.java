/*
 * Database update step that sets TERMINO in TABELA03 to one fixed value for two listed codes,
 * issuing one UPDATE through the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao061 extends AtualizacaoDeBancoBase {

    public Atualizacao061(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        var sql = new StringBuilder();
        sql.append(" UPDATE TABELA03 SET TERMINO = '2023-04-30' WHERE CODIGO IN ('1020', '1021'); ");
        executor.executar(sql);
    }
}
