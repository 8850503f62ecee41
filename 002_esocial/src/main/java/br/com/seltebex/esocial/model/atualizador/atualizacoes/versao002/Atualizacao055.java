/*
 * Creates the TABELA02 table by building one CREATE TABLE statement in a StringBuilder and handing
 * it to the inherited executor when processar runs.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao055 extends AtualizacaoDeBancoBase{

	public Atualizacao055(final Double versaoDaAtualizacao) {
		super( versaoDaAtualizacao );
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();

		sql.append(" CREATE TABLE TABELA02 ( ");
		// Each fragment ends with a space or comma, so the appended pieces never run together into
		// one token.
		sql.append("	IDTABELA02 NUMERIC(38) NOT NULL, ");
		sql.append("	CODIGO VARCHAR(2) NOT NULL, ");
		sql.append("	DESCRICAO VARCHAR(1000) NOT NULL, ");
		sql.append("	LAYOUTINICIO INTEGER NOT NULL, ");
		// Only LAYOUTINICIO is required; LAYOUTFIM and both DATE columns may be null.
		sql.append("	LAYOUTFIM INTEGER, ");
		sql.append("	DATAINICIO DATE, ");
		sql.append("	DATAFIM DATE, ");
		sql.append("	CONSTRAINT PK_TABELA02 PRIMARY KEY (IDTABELA02) ");
		sql.append(" ); ");

		executor.executar( sql );
	}

}
