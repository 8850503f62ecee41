/*
 * Creates TABELA13 with IDTABELA13 as its NUMERIC(38) key, a required code of up to 9 characters
 * and a required description of up to 2000 characters, the same layout as TABELA14. The table
 * starts empty, because this step inserts no rows at all.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao016 extends AtualizacaoDeBancoBase {

    public Atualizacao016(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }


    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        sql.append(" CREATE TABLE TABELA13 ( ");
        sql.append("	IDTABELA13 NUMERIC(38) NOT NULL, ");
        sql.append("	CODIGO VARCHAR(9) NOT NULL, ");
        sql.append("	DESCRICAO VARCHAR(2000) NOT NULL, ");
        sql.append("	CONSTRAINT PK_TABELA13 PRIMARY KEY (IDTABELA13) ");
        sql.append(" ); ");
        executor.executar(sql);

    }

}
