/*
 * Creates the RUBRICA table in one CREATE TABLE statement. The identifier columns take their SQL
 * type from ddlUtil.getUUID, so the DDL text depends on what that call returns.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao061 extends AtualizacaoDeBancoBase {

    public Atualizacao061(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        sql.append(" CREATE TABLE RUBRICA ( ");
        sql.append(" 	IDRUBRICA NUMERIC(38) NOT NULL, ");
        sql.append(" 	CODRUBR VARCHAR(30) NOT NULL, ");
        sql.append(" 	IDETABRUBR VARCHAR(8) NOT NULL, ");
        // INIVALID and FIMVALID are required INTEGER columns, while the INIVALIDNOVAVALIDADE and
        // FIMVALIDNOVAVALIDADE pair further down is nullable.
        sql.append(" 	INIVALID INTEGER NOT NULL, ");
        sql.append(" 	FIMVALID INTEGER NOT NULL, ");
        sql.append(" 	DSCRUBR VARCHAR(100) NOT NULL, ");
        sql.append(" 	NATRUBR VARCHAR(4) NOT NULL, ");
        sql.append(" 	TPRUBR VARCHAR(50) NOT NULL, ");
        sql.append(" 	CODINCCP VARCHAR(50) NOT NULL, ");
        sql.append(" 	CODINCIRRF VARCHAR(4) NOT NULL, ");
        sql.append(" 	CODINCFGTS VARCHAR(50) NOT NULL, ");
        sql.append(" 	CODINCCPRP VARCHAR(50), ");
        sql.append(" 	TETOREMUN VARCHAR(50), ");
        sql.append(" 	OBSERVACAO VARCHAR(255), ");
        sql.append(" 	INIVALIDNOVAVALIDADE INTEGER, ");
        sql.append(" 	FIMVALIDNOVAVALIDADE INTEGER, ");
        // IDCLIENTE, the creator and updater ids and their timestamps are NOT NULL, so every
        // insert must supply them; only the excluder id and DATAEXCLUSAO may stay NULL.
        sql.append(" 	IDCLIENTE " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append(" 	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append(" 	DATACRIACAO TIMESTAMP NOT NULL, ");
        sql.append(" 	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append(" 	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
        sql.append(" 	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
        sql.append(" 	DATAEXCLUSAO TIMESTAMP, ");
        // The key covers only IDRUBRICA, and no unique constraint is declared on CODRUBR,
        // IDETABRUBR or the validity columns.
        sql.append(" 	CONSTRAINT PK_RUBRICA PRIMARY KEY (IDRUBRICA) ");
        sql.append(" ) ");
        executor.executar(sql);
    }
}
