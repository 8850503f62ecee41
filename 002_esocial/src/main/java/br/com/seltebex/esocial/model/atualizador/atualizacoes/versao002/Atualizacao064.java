/*
 * Creates the TABELA28 table, with a required GRUPO column next to the code and description, by
 * assembling the CREATE TABLE text and running it through executor.executar.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao064 extends AtualizacaoDeBancoBase{

	public Atualizacao064(final Double versaoDaAtualizacao) {
		super( versaoDaAtualizacao );
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();

		sql.append(" CREATE TABLE TABELA28 ( ");
		sql.append("	IDTABELA28 NUMERIC(38) NOT NULL, ");
		sql.append("	CODIGO VARCHAR(5) NOT NULL, ");
		sql.append("	DESCRICAO VARCHAR(300) NOT NULL, ");
		// GRUPO is mandatory and holds up to 200 characters, while DESCRICAO allows 300.
		sql.append("	GRUPO VARCHAR(200) NOT NULL, ");
		sql.append("	LAYOUTINICIO INTEGER NOT NULL, ");
		// LAYOUTFIM and the two DATE columns have no NOT NULL, so they may stay empty.
		sql.append("	LAYOUTFIM INTEGER, ");
		sql.append("	DATAINICIO DATE, ");
		sql.append("	DATAFIM DATE, ");
		sql.append("	CONSTRAINT PK_TABELA28 PRIMARY KEY (IDTABELA28) ");
		sql.append(" ); ");

		executor.executar( sql );
	}

}
