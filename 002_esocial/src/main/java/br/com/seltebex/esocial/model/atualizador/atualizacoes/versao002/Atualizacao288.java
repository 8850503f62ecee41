/*
 * Creates the REABERTURA table in one statement, keyed by IDREABERTURA. It holds the period,
 * establishment, closing and event references, plus audit columns for the creator, updater and
 * deleter. Atualizacao289 to Atualizacao291 add foreign keys to this table, so this update must
 * run before them.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao288 extends AtualizacaoDeBancoBase{

    public Atualizacao288(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
    
        sql.append(" CREATE TABLE REABERTURA ( ");
        sql.append("	IDREABERTURA NUMERIC(38) NOT NULL, ");
        sql.append(" 	PERIODOAPURACAO INTEGER NOT NULL, ");
        // UUID-typed columns take their type name from ddlUtil.getUUID, so the same DDL fits the
        // database it targets. Only IDUSUARIOEXCLUIDOR and DATAEXCLUSAO are nullable, so a row can
        // exist without a deleter or a deletion time.
        sql.append(" 	IDESTABELECIMENTO " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append(" 	NRINSCESTABELECIMENTO VARCHAR(14) NOT NULL, ");
        sql.append(" 	IDFECHAMENTO NUMERIC(38) NOT NULL, ");
        sql.append(" 	IDJSONEVENTO NUMERIC(38) NOT NULL, ");
        sql.append("	IDCLIENTE " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOATUALIZADOR " +  ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
        sql.append("	DATAEXCLUSAO TIMESTAMP, ");
        sql.append("	CONSTRAINT PK_REABERTURA PRIMARY KEY (IDREABERTURA) ");
        sql.append(" ); ");

        executor.executar(sql);
    }
}
