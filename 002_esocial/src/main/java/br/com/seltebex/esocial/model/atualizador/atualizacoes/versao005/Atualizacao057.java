/*
 * Database update step that ends the validity of TABELA03 codes 1604 and 2502 on 2019-03-31.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao057 extends AtualizacaoDeBancoBase {

    public Atualizacao057(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        // Combined with INICIO 2018-05-01 from Atualizacao052, these two codes end up valid from
        // 2018-05-01 through 2019-03-31.
        sql.append(" UPDATE TABELA03 SET TERMINO = '2019-03-31' WHERE CODIGO IN ('1604', '2502'); ");
        executor.executar(sql);
    }

}
