/*
 * Database update step that adds one TABELA03 row with code '1015'. Its id comes from a subquery
 * rather than a constant.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao029 extends AtualizacaoDeBancoBase {

    public Atualizacao029(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        sql.append(" INSERT INTO TABELA03(IDTABELA03, CODIGO, NOMENATUREZARUBRICA, DESCRICAO) VALUES( ");
        // The new id is one above the current largest id: if MAX(IDTABELA03) is 120, the row gets
        // 121. Under SQL rules, an empty table gives a NULL maximum, so the id would also be NULL.
        sql.append(" (SELECT MAX(IDTABELA03) +1 FROM TABELA03), ");
        sql.append(" '1015', ");
        sql.append(" 'Adiantamento de férias', ");
        sql.append(" 'Valor correspondente ao pagamento do adiantamento da remuneração de férias, inclusive do terço constitucional'); ");

        executor.executar(sql);

    }

}
