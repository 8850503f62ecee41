/*
 * Creates TABELA27, keyed by IDTABELA27, with a required four-character CODIGO and a PROCEDIMENTO
 * column of up to 2000 characters. Everything is sent as one CREATE TABLE statement through the
 * inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao020 extends AtualizacaoDeBancoBase {

    public Atualizacao020(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append(" CREATE TABLE TABELA27 ( ");
        sql.append("	IDTABELA27 NUMERIC(38) NOT NULL, ");
        // Codes in this table are four characters wide, unlike the nine of TABELA17.
        sql.append("	CODIGO VARCHAR(4) NOT NULL, ");
        sql.append("	PROCEDIMENTO VARCHAR(2000) NOT NULL, ");
        sql.append("	CONSTRAINT PK_TABELA27 PRIMARY KEY (IDTABELA27) ");
        sql.append(" ); ");

        executor.executar(sql);
    }

}
