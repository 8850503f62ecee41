/*
 * Seeds TABELA02 with four fixed rows by joining one INSERT statement per row into a single
 * builder and passing it to the inherited executor once. Each row sets layoutinicio to 0 and
 * leaves the other three columns null.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao066 extends AtualizacaoDeBancoBase {

    /**
     * This table has no grupo column, so each tuple below carries seven values in this order.
     */
    private static final String INSERT = "INSERT INTO TABELA02(idtabela02, codigo, descricao, layoutinicio, layoutfim, datainicio, datafim) VALUES ";

    public Atualizacao066(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        sql.append(INSERT);
        // Here id and code match numerically, 1 with '1', but the code is still stored as quoted
        // text.
        sql.append("(1,'1', 'Não ensejador de aposentadoria especial', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(2,'2', 'Ensejador de aposentadoria especial - FAE15_12% (15 anos de contribuição e alíquota de 12%)', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(3,'3', 'Ensejador de aposentadoria especial - FAE20_09% (20 anos de contribuição e alíquota de 9%)', 0, null, null, null);");
        sql.append(INSERT);
        sql.append("(4,'4', 'Ensejador de aposentadoria especial - FAE25_06% (25 anos de contribuição e alíquota de 6%)', 0, null, null, null);");

        // All four statements are sent together in this single call.
        this.executor.executar(sql);
    }
}
