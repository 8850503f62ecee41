/*
 * Creates the ENDERECO table, whose two link columns IDNACIONAL and IDEXTERIOR are tied by foreign
 * keys in later separate steps to the national and foreign address tables, and executes it.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao062 extends AtualizacaoDeBancoBase {

	public Atualizacao062(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		StringBuilder sql = new StringBuilder();

		sql.append(" CREATE TABLE ENDERECO ( ");
		sql.append("	IDENDERECO " + ddlUtil.getUUID() + " NOT NULL, ");
		// Both link columns are nullable and nothing here requires exactly one of them to be set,
		// so a row may point to either, both or neither.
		sql.append("	IDNACIONAL " + ddlUtil.getUUID() + ", ");
		sql.append("	IDEXTERIOR " + ddlUtil.getUUID() + ", ");

		sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
		sql.append("	DATAEXCLUSAO TIMESTAMP, ");

		sql.append("	CONSTRAINT PK_ENDERECO PRIMARY KEY (IDENDERECO) ");
		sql.append(" ); ");

		executor.executar(sql);
	}

}
