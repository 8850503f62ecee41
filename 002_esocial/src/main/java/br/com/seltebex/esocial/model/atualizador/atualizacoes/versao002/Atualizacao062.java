/*
 * Creates the TABELA25 table. Beyond the code, description, layout and date columns, it has a
 * required GRUPO column, and the whole statement goes to executor.executar in one call.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao062 extends AtualizacaoDeBancoBase{

	public Atualizacao062(final Double versaoDaAtualizacao) {
		super( versaoDaAtualizacao );
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();

		sql.append(" CREATE TABLE TABELA25 ( ");
		sql.append("	IDTABELA25 NUMERIC(38) NOT NULL, ");
		sql.append("	CODIGO VARCHAR(5) NOT NULL, ");
		sql.append("	DESCRICAO VARCHAR(500) NOT NULL, ");
		// GRUPO is NOT NULL, so every inserted row must supply a group of up to 300 characters.
		sql.append("	GRUPO VARCHAR(300) NOT NULL, ");
		sql.append("	LAYOUTINICIO INTEGER NOT NULL, ");
		// The end layout and both dates are optional; only LAYOUTINICIO must be given.
		sql.append("	LAYOUTFIM INTEGER, ");
		sql.append("	DATAINICIO DATE, ");
		sql.append("	DATAFIM DATE, ");
		sql.append("	CONSTRAINT PK_TABELA25 PRIMARY KEY (IDTABELA25) ");
		sql.append(" ); ");

		executor.executar( sql );
	}

}
