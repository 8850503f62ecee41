/*
 * Seeds CONFIGURACAOSISTEMA with a single row whose id is 1. It builds one INSERT statement as
 * text and passes it to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao070 extends AtualizacaoDeBancoBase {

    public Atualizacao070(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        sql.append(" INSERT INTO CONFIGURACAOSISTEMA( ");
        sql.append(" IDCONFIGURACAOSISTEMA, ");
        sql.append(" VERSAOENVIO, ");
        sql.append(" ADICIONARSEGUNDOSNACONSUTALOTE, ");
        sql.append(" SEGUNDOSESPERARTERMENVIOLOTE, ");
        sql.append(" SEGUNDOSESPERALOTEAGUARRETORNO, ");
        sql.append(" SEGUNDOSESPERATERMMONTAGEMLOTE) ");
        sql.append(" VALUES( " );
        // Values are appended in the same order as the column list above. That gives id 1 and
        // 'VERSAO_1', then 10, 5, 1 and 5 for the remaining four columns in listed order, so
        // reordering either list mismatches values and columns.
        sql.append(1);
        sql.append(", ");
        sql.append("'VERSAO_1', ");
        sql.append(10);
        sql.append(", ");
        sql.append(5);
        sql.append(", ");
        sql.append(1);
        sql.append(", ");
        sql.append(5);
        sql.append(" ); ");
        executor.executar(sql);
    }
}
