/*
 * Creates the TABELA26 table with a single CREATE TABLE statement that processar builds and passes
 * to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao063 extends AtualizacaoDeBancoBase{

	public Atualizacao063(final Double versaoDaAtualizacao) {
		super( versaoDaAtualizacao );
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();

		sql.append(" CREATE TABLE TABELA26 ( ");
		sql.append("	IDTABELA26 NUMERIC(38) NOT NULL, ");
		sql.append("	CODIGO VARCHAR(3) NOT NULL, ");
		// DESCRICAO here is limited to 100 characters, so longer text will not fit this column.
		sql.append("	DESCRICAO VARCHAR(100) NOT NULL, ");
		sql.append("	LAYOUTINICIO INTEGER NOT NULL, ");
		sql.append("	LAYOUTFIM INTEGER, ");
		sql.append("	DATAINICIO DATE, ");
		sql.append("	DATAFIM DATE, ");
		// The primary key constraint is named PK_TABELA26 and covers IDTABELA26 alone.
		sql.append("	CONSTRAINT PK_TABELA26 PRIMARY KEY (IDTABELA26) ");
		sql.append(" ); ");

		executor.executar( sql );
	}

}
