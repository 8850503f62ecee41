/*
 * Creates the TABELA06 table through a single CREATE TABLE statement run by the inherited
 * executor. This table names its text column NOME rather than DESCRICAO.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao057 extends AtualizacaoDeBancoBase{

	public Atualizacao057(final Double versaoDaAtualizacao) {
		super( versaoDaAtualizacao );
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();

		sql.append(" CREATE TABLE TABELA06 ( ");
		sql.append("	IDTABELA06 NUMERIC(38) NOT NULL, ");
		// CODIGO holds at most 4 characters here, and NOME at most 150, both required.
		sql.append("	CODIGO VARCHAR(4) NOT NULL, ");
		sql.append("	NOME VARCHAR(150) NOT NULL, ");
		sql.append("	LAYOUTINICIO INTEGER NOT NULL, ");
		sql.append("	LAYOUTFIM INTEGER, ");
		sql.append("	DATAINICIO DATE, ");
		sql.append("	DATAFIM DATE, ");
		sql.append("	CONSTRAINT PK_TABELA06 PRIMARY KEY (IDTABELA06) ");
		// The semicolon is part of the SQL text handed to executar.
		sql.append(" ); ");

		executor.executar( sql );
	}
}
