/*
 * Creates the TABELA18 table by appending each column definition to a StringBuilder and running
 * the finished statement once through executor.executar.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao059 extends AtualizacaoDeBancoBase{

	public Atualizacao059(final Double versaoDaAtualizacao) {
		super( versaoDaAtualizacao );
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();

		// CREATE TABLE has no existence check, so this step expects TABELA18 to be absent.
		sql.append(" CREATE TABLE TABELA18 ( ");
		sql.append("	IDTABELA18 NUMERIC(38) NOT NULL, ");
		sql.append("	CODIGO VARCHAR(3) NOT NULL, ");
		sql.append("	DESCRICAO VARCHAR(1000) NOT NULL, ");
		sql.append("	LAYOUTINICIO INTEGER NOT NULL, ");
		sql.append("	LAYOUTFIM INTEGER, ");
		sql.append("	DATAINICIO DATE, ");
		sql.append("	DATAFIM DATE, ");
		// The named constraint PK_TABELA18 makes IDTABELA18 unique and non-null.
		sql.append("	CONSTRAINT PK_TABELA18 PRIMARY KEY (IDTABELA18) ");
		sql.append(" ); ");

		executor.executar( sql );
	}

}
