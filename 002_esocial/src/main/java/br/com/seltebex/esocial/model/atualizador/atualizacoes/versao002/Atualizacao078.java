/*
 * Creates the MANDELETIVO table in one DDL statement passed to the executor. Its key IDMANDELETIVO
 * matches the nullable IDMANDELETIVO column that Atualizacao081 adds to CONTRABSEMVINC.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao078 extends AtualizacaoDeBancoBase {
	
	public Atualizacao078(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE MANDELETIVO ( ");
		sql.append("	IDMANDELETIVO NUMERIC(38) NOT NULL, ");
		// Of the three data columns, only INDREMUNCARGO is nullable; TPREGTRAB and TPREGPREV must
		// be given on every insert.
		sql.append("	INDREMUNCARGO VARCHAR(50), ");
		sql.append("	TPREGTRAB VARCHAR(50) NOT NULL, ");
		sql.append("	TPREGPREV VARCHAR(50) NOT NULL, ");
		// The type comes from ddlUtil.getUUID(), as in the other new tables, so it follows
		// whatever that helper returns.
		sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
		sql.append("	DATAEXCLUSAO TIMESTAMP, ");
		sql.append("	CONSTRAINT PK_MANDELETIVO PRIMARY KEY (IDMANDELETIVO) ");
		sql.append(" ); ");
		executor.executar(sql);
	}

}
