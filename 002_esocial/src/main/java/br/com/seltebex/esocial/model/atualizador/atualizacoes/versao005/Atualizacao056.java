/*
 * Database update step that closes the validity of TABELA03 codes 1651 and 1652 at 2018-04-30.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao056 extends AtualizacaoDeBancoBase {

    public Atualizacao056(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        // This overwrites the 9999-12-31 TERMINO default from Atualizacao051. It must run after
        // that column exists.
        sql.append(" UPDATE TABELA03 SET TERMINO = '2018-04-30' WHERE CODIGO IN ('1651', '1652'); ");
        executor.executar(sql);
    }

}
