/*
 * Creates the TABELA19 table, whose columns are a numeric primary key, a code of up to 3
 * characters, a required description and the layout and date range columns.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao060 extends AtualizacaoDeBancoBase{

	/**
	 * Passes the given version straight to the base class constructor.
	 */
	public Atualizacao060(final Double versaoDaAtualizacao) {
		super( versaoDaAtualizacao );
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();

		sql.append(" CREATE TABLE TABELA19 ( ");
		sql.append("	IDTABELA19 NUMERIC(38) NOT NULL, ");
		sql.append("	CODIGO VARCHAR(3) NOT NULL, ");
		sql.append("	DESCRICAO VARCHAR(1000) NOT NULL, ");
		sql.append("	LAYOUTINICIO INTEGER NOT NULL, ");
		// LAYOUTFIM, DATAINICIO and DATAFIM carry no NOT NULL, so inserts may omit them.
		sql.append("	LAYOUTFIM INTEGER, ");
		sql.append("	DATAINICIO DATE, ");
		sql.append("	DATAFIM DATE, ");
		sql.append("	CONSTRAINT PK_TABELA19 PRIMARY KEY (IDTABELA19) ");
		sql.append(" ); ");

		executor.executar( sql );
	}

}
