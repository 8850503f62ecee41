/*
 * Database update step that sets INICIO to 2024-07-01 for the single TABELA03 code 9253.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao054 extends AtualizacaoDeBancoBase {

    public Atualizacao054(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        // Every other row keeps the column default of 1000-01-01 added by Atualizacao051, so only
        // this code gets a later start.
        sql.append(" UPDATE TABELA03 SET INICIO = '2024-07-01' WHERE CODIGO = '9253'; ");
        executor.executar(sql);
    }

}
