/*
 * Creates RUBRICAPROCESSO, whose rows carry a numeric IDRUBRICA of the same type as RUBRICA's key.
 * It re-creates the table that Atualizacao059 dropped when present.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao062 extends AtualizacaoDeBancoBase {

    public Atualizacao062(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        sql.append(" CREATE TABLE RUBRICAPROCESSO ( ");
        sql.append(" 	IDRUBRICAPROCESSO NUMERIC(38) NOT NULL, ");
        // IDRUBRICA is required, but no foreign key to RUBRICA is declared, so the link is not
        // checked by the database.
        sql.append(" 	IDRUBRICA NUMERIC(38) NOT NULL, ");
        sql.append(" 	TPPROC VARCHAR(50), ");
        sql.append(" 	NRPROC VARCHAR(21) NOT NULL, ");
        sql.append(" 	EXTDECISAO VARCHAR(50), ");
        sql.append(" 	CODSUSP VARCHAR(14), ");
        sql.append(" 	IDENTIFICADOR VARCHAR(50) NOT NULL, ");
        // Unlike RUBRICA, this table has no IDCLIENTE; the audit columns still take their type
        // from ddlUtil.getUUID, with only the excluder pair nullable.
        sql.append(" 	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append(" 	DATACRIACAO TIMESTAMP NOT NULL, ");
        sql.append(" 	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append(" 	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
        sql.append(" 	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
        sql.append(" 	DATAEXCLUSAO TIMESTAMP, ");
        sql.append(" 	CONSTRAINT PK_RUBRICA_PROCESSO PRIMARY KEY (IDRUBRICAPROCESSO) ");
        sql.append(" ) ");
        executor.executar(sql);
    }
}
