/*
 * Adds a TABELA19 row with CODIGO '47', its description, a start value and a COD_CATEG text,
 * through one INSERT passed to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao005 extends AtualizacaoDeBancoBase {

    public Atualizacao005(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        sql.append(" INSERT INTO TABELA19(IDTABELA19, CODIGO, DESCRICAO, INICIO, COD_CATEG) VALUES(");
        // The key is one above the largest IDTABELA19 at run time; for example, a largest key of
        // 46 gives 47. Over an empty table MAX yields NULL, so the new key would be NULL.
        sql.append(" (SELECT MAX(IDTABELA19) +1 FROM TABELA19), ");
        sql.append(" '47', ");
        sql.append(" 'Rescisão do contrato de trabalho por encerramento da empresa, de seus estabelecimentos ou supressão de parte de suas atividades', ");
        sql.append(" '2024-01-01', ");
        sql.append(" 'Todos, exceto [104]'); ");

        executor.executar(sql);
    }
}
