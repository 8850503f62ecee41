/*
 * Creates the LOGHISTORICO table, keyed by IDLOGHISTORICO, with required EVENTO, TIPOENVIO,
 * TIPOOPERACAO and DESCRICAOEVENTO text and the creating user and time. Unlike the tables with
 * audit columns, it stores users as VARCHAR(200) text rather than identifiers.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao026 extends AtualizacaoDeBancoBase {

    public Atualizacao026(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append(" CREATE TABLE LOGHISTORICO ( ");
        sql.append(" 	IDLOGHISTORICO NUMERIC(38) NOT NULL, ");
        sql.append(" 	USUARIOCRIADOR VARCHAR(200) NOT NULL, ");
        sql.append(" 	DATACRIACAO TIMESTAMP NOT NULL, ");
        sql.append(" 	EVENTO VARCHAR(50) NOT NULL, ");
        sql.append(" 	TIPOENVIO VARCHAR(50) NOT NULL, ");
        sql.append(" 	TIPOOPERACAO VARCHAR(50) NOT NULL, ");
        // IDREGISTRO, IDARQUIVO, USUARIOCIENTE and DATACIENTE are declared NULL, so a row can be
        // inserted without any of them.
        sql.append(" 	IDREGISTRO NUMERIC(38) NULL, ");
        // IDARQUIVO and IDCLIENTE take their column type from ddlUtil.getUUID().
        sql.append(" 	IDARQUIVO " + ddlUtil.getUUID() + " NULL, ");
        sql.append(" 	DESCRICAOEVENTO VARCHAR(200) NOT NULL, ");
        sql.append(" 	USUARIOCIENTE VARCHAR(200) NULL, ");
        sql.append(" 	DATACIENTE TIMESTAMP NULL, ");
        sql.append("	IDCLIENTE " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	CONSTRAINT PK_LOGHISTORICO PRIMARY KEY (IDLOGHISTORICO) ");
        sql.append(" ) ");

        executor.executar(sql);
    }
}
