/*
 * Creates the TABELA20 table from a CREATE TABLE statement assembled in processar and handed to
 * the inherited executor to run.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao061 extends AtualizacaoDeBancoBase{

	public Atualizacao061(final Double versaoDaAtualizacao) {
		super( versaoDaAtualizacao );
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();

		sql.append(" CREATE TABLE TABELA20 ( ");
		sql.append("	IDTABELA20 NUMERIC(38) NOT NULL, ");
		// CODIGO allows up to 5 characters, for example a code such as 12345, and is mandatory.
		sql.append("	CODIGO VARCHAR(5) NOT NULL, ");
		sql.append("	DESCRICAO VARCHAR(1000) NOT NULL, ");
		sql.append("	LAYOUTINICIO INTEGER NOT NULL, ");
		sql.append("	LAYOUTFIM INTEGER, ");
		sql.append("	DATAINICIO DATE, ");
		sql.append("	DATAFIM DATE, ");
		// IDTABELA20 is the primary key, so duplicate ids are rejected by the database.
		sql.append("	CONSTRAINT PK_TABELA20 PRIMARY KEY (IDTABELA20) ");
		sql.append(" ); ");

		executor.executar( sql );
	}

}
