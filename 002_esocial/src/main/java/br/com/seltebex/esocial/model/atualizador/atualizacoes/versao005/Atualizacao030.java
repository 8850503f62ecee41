/*
 * Database update step that inserts the TABELA03 row with code '1799', using the same pattern as
 * the other single-row inserts in this package.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao030 extends AtualizacaoDeBancoBase {

    public Atualizacao030(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        sql.append(" INSERT INTO TABELA03(IDTABELA03, CODIGO, NOMENATUREZARUBRICA, DESCRICAO) VALUES( ");
        // The id is computed as MAX(IDTABELA03)+1 when the statement runs. For example, a maximum
        // of 121 yields 122, so this step and the other inserts each take the next free number in
        // execution order.
        sql.append(" (SELECT MAX(IDTABELA03) +1 FROM TABELA03), ");
        sql.append(" '1799', ");
        sql.append(" 'Alimentação concedida em pecúnia com caráter indenizatório', ");
        sql.append(" 'Auxílio-alimentação ou alimentação concedida sob a forma de pecúnia com natureza indenizatória por força de lei'); ");

        executor.executar(sql);

    }

}
