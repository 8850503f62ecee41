/*
 * Database update step that sets INICIO to 2020-04-01 for TABELA03 codes 1619 and 6119.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao053 extends AtualizacaoDeBancoBase {

    public Atualizacao053(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        // This relies on the INICIO column from Atualizacao051 already being present. A code that
        // matches no row changes nothing and raises no error.
        sql.append(" UPDATE TABELA03 SET INICIO = '2020-04-01' WHERE CODIGO IN ('1619', '6119'); ");
        executor.executar(sql);

    }

}
