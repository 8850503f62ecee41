/*
 * Creates the EMPREGADOR table keyed by IDEMPREGADOR: a required CLASSTRIB code, a set of optional
 * indicator, certificate and publication columns, two pairs of integer validity bounds, and the
 * same audit columns used by EXAMETOXICOLOGICO.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao027 extends AtualizacaoDeBancoBase {

    public Atualizacao027(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append(" CREATE TABLE EMPREGADOR ( ");
        sql.append(" 	IDEMPREGADOR NUMERIC(38) NOT NULL, ");
        // Of the columns before FIMVALIDMANUAL, only IDEMPREGADOR and CLASSTRIB are NOT NULL; each
        // IND* column is a nullable VARCHAR(50).
        sql.append(" 	CLASSTRIB VARCHAR(2) NOT NULL, ");
        sql.append(" 	INDCOOP VARCHAR(50) NULL, ");
        sql.append(" 	INDCONSTR VARCHAR(50) NULL, ");
        sql.append(" 	INDDESFOLHA VARCHAR(50) NULL, ");
        sql.append(" 	INDOPCCP VARCHAR(50) NULL, ");
        sql.append(" 	INDPORTE VARCHAR(50) NULL, ");
        sql.append(" 	INDOPTREGELETRON VARCHAR(50) NULL, ");
        sql.append(" 	CNPJEFR VARCHAR(14) NULL, ");
        sql.append(" 	DTTRANS11096 DATE NULL, ");
        sql.append(" 	INDTRIBFOLHAPISCOFINS VARCHAR(50) NULL, ");
        sql.append(" 	IDEMINLEI VARCHAR(70) NULL, ");
        sql.append(" 	NRCERTIF VARCHAR(40) NULL, ");
        sql.append(" 	DTEMISCERTIF DATE NULL, ");
        sql.append(" 	DTVENCCERTIF DATE NULL, ");
        sql.append(" 	NRPROTRENOV VARCHAR(40) NULL, ");
        sql.append(" 	DTPROTRENOV DATE NULL, ");
        sql.append(" 	DTDOU DATE NULL, ");
        sql.append(" 	PAGDOU VARCHAR(5) NULL, ");
        sql.append(" 	INDACORDOISENMULTA VARCHAR(50) NULL, ");
        // DEFAULT FALSE lets an INSERT omit FIMVALIDMANUAL even though the column is NOT NULL.
        sql.append(" 	FIMVALIDMANUAL BOOLEAN NOT NULL DEFAULT FALSE, ");
        sql.append("	IDCLIENTE " + ddlUtil.getUUID() + " NOT NULL, ");
        // INIVALID and FIMVALID are required, while the NOVAVALIDADE pair is nullable, so a row
        // always carries one validity pair and may carry a second.
        sql.append("	INIVALID INTEGER NOT NULL, ");
        sql.append("	FIMVALID INTEGER NOT NULL, ");
        sql.append("	INIVALIDNOVAVALIDADE INTEGER NULL, ");
        sql.append("	FIMVALIDNOVAVALIDADE INTEGER NULL, ");
        // IDCLIENTE and the user columns take their type from ddlUtil.getUUID();
        // IDUSUARIOEXCLUIDOR and DATAEXCLUSAO are the only nullable audit columns.
        sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
        sql.append("	DATAEXCLUSAO TIMESTAMP, ");
        sql.append("	CONSTRAINT PK_EMPREGADOR PRIMARY KEY (IDEMPREGADOR) ");
        sql.append(" ) ");

        executor.executar(sql);
    }
}
