/*
 * Creates the AFASTAMENTO table with a key, a start date and a two-character reason code, plus the
 * audit columns, and executes the statement through the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao068 extends AtualizacaoDeBancoBase {

	public Atualizacao068(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		StringBuilder sql = new StringBuilder();

		sql.append(" CREATE TABLE AFASTAMENTO ( ");
		sql.append("	IDAFASTAMENTO " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATAINICIO TIMESTAMP, ");
		// The reason code is stored as text rather than an integer, so a code keeps any leading
		// zero; it holds at most two characters.
		sql.append("	CODIGOMOTIVO VARCHAR(2), ");

		sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
		sql.append("	DATAEXCLUSAO TIMESTAMP, ");

		sql.append("	CONSTRAINT PK_AFASTAMENTO PRIMARY KEY (IDAFASTAMENTO) ");
		sql.append(" ); ");

		executor.executar(sql);
	}

}
