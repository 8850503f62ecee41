/*
 * Creates the INFOINTERMITENTE table, whose rows each hold one required DIA number tied to a
 * DESLIGAMENTO row. The foreign key on IDDESLIGAMENTO is added separately by Atualizacao109.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao108 extends AtualizacaoDeBancoBase {

	public Atualizacao108(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

    	StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE INFOINTERMITENTE ( ");
		sql.append("	IDINFOINTERMITENTE " + ddlUtil.getUUID() + " NOT NULL, ");
		// Required but not unique, so one DESLIGAMENTO row can own many INFOINTERMITENTE rows, for
		// example one row per day value.
		sql.append("	IDDESLIGAMENTO " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DIA INTEGER NOT NULL, ");
		sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
		sql.append("	DATAEXCLUSAO TIMESTAMP, ");
		sql.append("	CONSTRAINT PK_INFOINTERMITENTE PRIMARY KEY (IDINFOINTERMITENTE) ");
		sql.append(" ); ");

		executor.executar(sql);
	}
}
