/*
 * Creates the FGTS table with a key column, one nullable option date and the six audit columns
 * shared by its sibling tables, then hands the finished DDL string to the inherited executor in a
 * single call.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao056 extends AtualizacaoDeBancoBase {

	public Atualizacao056(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		StringBuilder sql = new StringBuilder();

		sql.append(" CREATE TABLE FGTS ( ");
		// The key's SQL type comes from ddlUtil.getUUID() rather than being written here, and
		// every id column in these steps uses the same helper.
		sql.append("	IDFGTS " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATAOPCAO TIMESTAMP, ");

		sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
		sql.append("	DATAEXCLUSAO TIMESTAMP, ");

		sql.append("	CONSTRAINT PK_FGTS PRIMARY KEY (IDFGTS) ");
		sql.append(" ); ");

		executor.executar(sql);
	}

}
