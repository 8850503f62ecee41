/*
 * Database update step that sets TABELA03.TERMINO to one fixed value for three listed codes,
 * sending a single UPDATE through the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao060 extends AtualizacaoDeBancoBase {

    public Atualizacao060(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        var sql = new StringBuilder();
        sql.append(" UPDATE TABELA03 SET TERMINO = '2021-07-31' WHERE CODIGO IN ('2902', '2920', '9290'); ");
        executor.executar(sql);
    }
}
