/*
 * Creates the ESTAGIARIO table with one DDL string run through the executor. Its nullable
 * IDENDERECONACIONAL column gets a foreign key only in Atualizacao077, which needs this table to
 * exist first.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao076 extends AtualizacaoDeBancoBase {
	
	public Atualizacao076(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE ESTAGIARIO ( ");
		sql.append("	IDESTAGIARIO NUMERIC(38) NOT NULL, ");
		sql.append("	NATESTAGIO VARCHAR(50) NOT NULL, ");
		sql.append("	NIVESTAGIO VARCHAR(50) NOT NULL, ");
		sql.append("	AREAATUACAO VARCHAR(100), ");
		sql.append("	NRAPOL VARCHAR(30), ");
		sql.append("	DTPREVTERM VARCHAR(30) NOT NULL, ");
		sql.append("	CNPJINSTENSINO VARCHAR(14), ");
		sql.append("	NMRAZAO VARCHAR(100), ");
		sql.append("	IDENDERECONACIONAL NUMERIC(38), ");
		sql.append("	CNPJAGNTINTEG VARCHAR(14), ");
		sql.append("	CPFSUPERVISOR VARCHAR(11), ");
		// The user-id columns take whatever type text ddlUtil.getUUID() returns, so their SQL type
		// follows that helper rather than being fixed here.
		sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
		// The deletion pair is the only audit pair without NOT NULL, so rows can be inserted with
		// both of these columns empty.
		sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
		sql.append("	DATAEXCLUSAO TIMESTAMP, ");
		sql.append("	CONSTRAINT PK_ESTAGIARIO PRIMARY KEY (IDESTAGIARIO) ");
		sql.append(" ); ");
		executor.executar(sql);
	}

}
