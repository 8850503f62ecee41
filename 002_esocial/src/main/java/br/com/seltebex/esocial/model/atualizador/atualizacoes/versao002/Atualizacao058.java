/*
 * Creates the TABELA07 table with a numeric key, a three-character code, a description, a required
 * starting layout and nullable end layout and date columns.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao058 extends AtualizacaoDeBancoBase{

	public Atualizacao058(final Double versaoDaAtualizacao) {
		super( versaoDaAtualizacao );
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();

		sql.append(" CREATE TABLE TABELA07 ( ");
		// NUMERIC(38) with no scale keeps the key a whole number of up to 38 digits.
		sql.append("	IDTABELA07 NUMERIC(38) NOT NULL, ");
		sql.append("	CODIGO VARCHAR(3) NOT NULL, ");
		sql.append("	DESCRICAO VARCHAR(1000) NOT NULL, ");
		sql.append("	LAYOUTINICIO INTEGER NOT NULL, ");
		sql.append("	LAYOUTFIM INTEGER, ");
		sql.append("	DATAINICIO DATE, ");
		sql.append("	DATAFIM DATE, ");
		sql.append("	CONSTRAINT PK_TABELA07 PRIMARY KEY (IDTABELA07) ");
		sql.append(" ); ");

		executor.executar( sql );
	}

}
