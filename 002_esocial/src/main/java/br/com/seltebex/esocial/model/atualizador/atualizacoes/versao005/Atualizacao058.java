/*
 * Database update step that sets TERMINO to 2019-10-31 for TABELA03 codes 9950 and 9951.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao058 extends AtualizacaoDeBancoBase {

    public Atualizacao058(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        // This replaces the 9999-12-31 default on the matching rows. Their INICIO keeps whatever
        // value earlier steps or the default gave it.
        sql.append(" UPDATE TABELA03 SET TERMINO = '2019-10-31' WHERE CODIGO IN ('9950', '9951'); ");
        executor.executar(sql);
    }

}
