/*
 * Creates TABELA15 with a NUMERIC(38) key, a required code of up to 9 characters, a required
 * description of up to 1000 characters and an optional application text of up to 2000. The table
 * starts empty, because this step inserts no rows.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao012 extends AtualizacaoDeBancoBase {

    public Atualizacao012(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }


    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        sql.append(" CREATE TABLE TABELA15 ( ");
        sql.append("	IDTABELA15 NUMERIC(38) NOT NULL, ");
        sql.append("	CODIGO VARCHAR(9) NOT NULL, ");
        sql.append("	DESCRICAO VARCHAR(1000) NOT NULL, ");
        sql.append("	APLICACAO VARCHAR(2000) NULL, ");
        sql.append("	CONSTRAINT PK_TABELA15 PRIMARY KEY (IDTABELA15) ");
        sql.append(" ); ");
        executor.executar(sql);

    }

}
