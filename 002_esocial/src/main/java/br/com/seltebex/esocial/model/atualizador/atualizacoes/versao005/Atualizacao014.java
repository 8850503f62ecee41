/*
 * Creates TABELA14 with a NUMERIC(38) key, a required code of up to 9 characters and a required
 * description of up to 2000 characters. It has the same shape as TABELA13, which Atualizacao016
 * creates, and this step adds no rows.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao014 extends AtualizacaoDeBancoBase {

    public Atualizacao014(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }


    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        sql.append(" CREATE TABLE TABELA14 ( ");
        sql.append("	IDTABELA14 NUMERIC(38) NOT NULL, ");
        sql.append("	CODIGO VARCHAR(9) NOT NULL, ");
        sql.append("	DESCRICAO VARCHAR(2000) NOT NULL, ");
        sql.append("	CONSTRAINT PK_TABELA14 PRIMARY KEY (IDTABELA14) ");
        sql.append(" ); ");
        executor.executar(sql);

    }

}
