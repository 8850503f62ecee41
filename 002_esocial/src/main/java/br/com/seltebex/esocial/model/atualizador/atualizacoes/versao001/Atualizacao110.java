/*
 * Creates the DESLIGAMENTOOBSERVACAO table, which holds free-text notes of up to 255 characters
 * attached to a DESLIGAMENTO row. The link column is created without a constraint, and
 * Atualizacao111 adds the foreign key afterwards.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao110 extends AtualizacaoDeBancoBase {

	public Atualizacao110(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

    	StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE DESLIGAMENTOOBSERVACAO ( ");
		sql.append("	IDDESLIGAMENTOOBSERVACAO " + ddlUtil.getUUID() + " NOT NULL, ");
		// Required but not unique, so several notes may point at the same DESLIGAMENTO row.
		sql.append("	IDDESLIGAMENTO " + ddlUtil.getUUID() + " NOT NULL, ");
		// Text longer than 255 characters is rejected or truncated by the database, depending on
		// its settings, so callers must cut notes to this length.
		sql.append("	OBSERVACAO VARCHAR(255) NOT NULL, ");
		sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
		sql.append("	DATAEXCLUSAO TIMESTAMP, ");
		sql.append("	CONSTRAINT PK_DESLIGAMENTOOBSERVACAO PRIMARY KEY (IDDESLIGAMENTOOBSERVACAO) ");
		sql.append(" ); ");

		executor.executar(sql);
	}
}
