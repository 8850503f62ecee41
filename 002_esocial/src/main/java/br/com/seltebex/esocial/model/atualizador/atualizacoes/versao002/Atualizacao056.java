/*
 * Creates the TABELA05 table. processar builds its CREATE TABLE text piece by piece and passes the
 * builder itself, not a String, to executor.executar.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao056 extends AtualizacaoDeBancoBase{

	/**
	 * Only forwards the version number to the base class; no other state is set here.
	 */
	public Atualizacao056(final Double versaoDaAtualizacao) {
		super( versaoDaAtualizacao );
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();

		sql.append(" CREATE TABLE TABELA05 ( ");
		sql.append("	IDTABELA05 NUMERIC(38) NOT NULL, ");
		sql.append("	CODIGO VARCHAR(2) NOT NULL, ");
		// DESCRICAO allows up to 2000 characters and cannot be null.
		sql.append("	DESCRICAO VARCHAR(2000) NOT NULL, ");
		sql.append("	LAYOUTINICIO INTEGER NOT NULL, ");
		sql.append("	LAYOUTFIM INTEGER, ");
		sql.append("	DATAINICIO DATE, ");
		sql.append("	DATAFIM DATE, ");
		sql.append("	CONSTRAINT PK_TABELA05 PRIMARY KEY (IDTABELA05) ");
		sql.append(" ); ");

		executor.executar( sql );
	}

}
