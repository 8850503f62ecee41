/*
 * Creates the CONSIGNADOFGTS table, each row pairing a required INSCRICAOCONSIGNATARIA code and
 * contract number with one DESLIGAMENTO row. The link column starts without a constraint;
 * Atualizacao113 adds its foreign key once this table exists.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao112 extends AtualizacaoDeBancoBase {

	public Atualizacao112(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

    	StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE CONSIGNADOFGTS ( ");
		sql.append("	IDCONSIGNADOFGTS " + ddlUtil.getUUID() + " NOT NULL, ");
		// No unique constraint here, so a single DESLIGAMENTO row can have several contracts.
		sql.append("	IDDESLIGAMENTO " + ddlUtil.getUUID() + " NOT NULL, ");
		// Capped at 5 characters, so a longer code fails on insert.
		sql.append("	INSCRICAOCONSIGNATARIA VARCHAR(5) NOT NULL, ");
		sql.append("	NUMEROCONTRATO VARCHAR(40) NOT NULL, ");
		sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
		sql.append("	DATAEXCLUSAO TIMESTAMP, ");
		sql.append("	CONSTRAINT PK_CONSIGNADOFGTS PRIMARY KEY (IDCONSIGNADOFGTS) ");
		sql.append(" ); ");

		executor.executar(sql);
	}
}
