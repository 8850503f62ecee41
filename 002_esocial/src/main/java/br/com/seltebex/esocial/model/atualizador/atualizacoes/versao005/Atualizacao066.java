/*
 * Database update step that inserts a further TABELA03 row for code '1800', with its own name,
 * description, validity range and a TRUE CODINCCP_IGUAL_15_16 flag, beside the row Atualizacao064
 * rewrites.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao066 extends AtualizacaoDeBancoBase {

    public Atualizacao066(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        var sql = new StringBuilder();

        sql.append(" INSERT INTO TABELA03(IDTABELA03, CODIGO, NOMENATUREZARUBRICA, DESCRICAO, INICIO, TERMINO, CODINCCP_IGUAL_15_16) VALUES( ");
        // The key is computed in SQL as one more than the current highest IDTABELA03, so it
        // depends on the table's contents at run time.
        sql.append(" (SELECT MAX(IDTABELA03) +1 FROM TABELA03), ");
        sql.append(" '1800', ");
        sql.append(" 'Alimentação concedida em pecúnia', ");
        sql.append(" 'Alimentação concedida sob a forma de pecúnia', ");
        sql.append(" '2014-01-01', ");
        sql.append(" '2025-12-31', ");
        sql.append(" TRUE ); ");

        executor.executar(sql);
    }
}
