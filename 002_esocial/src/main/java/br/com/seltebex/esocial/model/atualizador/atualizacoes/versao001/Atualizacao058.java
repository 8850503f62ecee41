/*
 * Creates the CEDIDO table with its key, category, transferring-entity CNPJ, registration,
 * admission, regime and onus columns plus the audit columns, then runs the statement through the
 * inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao058 extends AtualizacaoDeBancoBase {

	public Atualizacao058(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		StringBuilder sql = new StringBuilder();

		sql.append(" CREATE TABLE CEDIDO ( ");
		sql.append("	IDCEDIDO " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	CODIGOCATEGORIA VARCHAR(3), ");
		// Fourteen characters fits a CNPJ as bare digits; the punctuated form is longer and would
		// not fit.
		sql.append("	CNPJCEDENTE VARCHAR(14), ");
		sql.append("	MATRICULA VARCHAR(30), ");
		sql.append("	DATAADMISSAO TIMESTAMP, ");
		sql.append("	REGIMETRABALHISTA INTEGER, ");
		sql.append("	REGIMEPREVIDENCIARIO INTEGER, ");
		// Stored as an integer code, like the regime columns above; no CHECK constraint limits any
		// of them.
		sql.append("	INFORMACAOONUS INTEGER, ");

		sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
		sql.append("	DATAEXCLUSAO TIMESTAMP, ");

		sql.append("	CONSTRAINT PK_CEDIDO PRIMARY KEY (IDCEDIDO) ");
		sql.append(" ); ");
		executor.executar(sql);
	}

}
