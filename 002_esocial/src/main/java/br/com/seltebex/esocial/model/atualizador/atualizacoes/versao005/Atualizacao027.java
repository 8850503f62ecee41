/*
 * Database update step that replaces the description text of the TABELA18 row whose code is '21',
 * using one UPDATE statement.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao027 extends AtualizacaoDeBancoBase {

    public Atualizacao027(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        // The row is matched by CODIGO rather than by id. If no row has code '21', nothing
        // changes, and running the step again writes the same text.
        sql.append(" UPDATE TABELA18 SET DESCRICAO = 'Licença não remunerada ou suspensão contratual decorrente de obrigação legal incompatível com a continuação do serviço' WHERE CODIGO = '21'; ");

        executor.executar(sql);
    }
}
