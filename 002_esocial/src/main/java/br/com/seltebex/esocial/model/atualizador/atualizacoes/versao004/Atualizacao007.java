/*
 * Adds a TABELA19 row with CODIGO '49', its description, a start value and a COD_CATEG text,
 * through one INSERT passed to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao007 extends AtualizacaoDeBancoBase {

    public Atualizacao007(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        sql.append(" INSERT INTO TABELA19(IDTABELA19, CODIGO, DESCRICAO, INICIO, COD_CATEG) VALUES(");
        // The key is the current largest IDTABELA19 plus one; for example, a largest key of 48
        // makes this row 49.
        sql.append(" (SELECT MAX(IDTABELA19) +1 FROM TABELA19), ");
        sql.append(" '49', ");
        sql.append(" 'Falecimento do empregador doméstico sem continuação da atividade', ");
        sql.append(" '2024-01-01', ");
        sql.append(" '[104]'); ");

        executor.executar(sql);
    }
}
