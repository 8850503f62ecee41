/*
 * Creates the MANDATOELETIVO table with its key, a remuneration indicator, the two regime codes
 * and an organ CNPJ, followed by the audit columns, and executes the DDL through the inherited
 * executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao059 extends AtualizacaoDeBancoBase {

	public Atualizacao059(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		StringBuilder sql = new StringBuilder();

		sql.append(" CREATE TABLE MANDATOELETIVO ( ");
		sql.append("	IDMANDATOELETIVO " + ddlUtil.getUUID() + " NOT NULL, ");
		// Integer code column with no CHECK constraint, so the database accepts any integer value
		// here.
		sql.append("	INDICACAOREMUNERACAOCARGO INTEGER, ");
		sql.append("	REGIMETRABALHISTA INTEGER, ");
		sql.append("	REGIMEPREVIDENCIARIO INTEGER, ");
		// Sized for the 14 digits of a CNPJ without punctuation.
		sql.append("	CNPJORGAO VARCHAR(14), ");

		sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
		sql.append("	DATAEXCLUSAO TIMESTAMP, ");

		sql.append("	CONSTRAINT PK_MANDATOELETIVO PRIMARY KEY (IDMANDATOELETIVO) ");
		sql.append(" ); ");

		executor.executar(sql);
	}

}
