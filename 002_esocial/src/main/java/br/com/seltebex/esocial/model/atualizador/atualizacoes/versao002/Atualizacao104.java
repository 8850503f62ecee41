/*
 * Creates the TRABALHADORSUBSTITUIDO table through one CREATE TABLE statement run by the inherited
 * executor. Each row holds a CPF and the id of a TRABALHADORTEMPORARIO row.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao104 extends AtualizacaoDeBancoBase {

	public Atualizacao104(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		
		StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE TRABALHADORSUBSTITUIDO ( ");
		sql.append("	IDTRABALHADORSUBSTITUIDO NUMERIC(38) NOT NULL, ");
		// No foreign key is declared here; this column is tied to TRABALHADORTEMPORARIO only by
		// the separate ALTER TABLE in Atualizacao105.
		sql.append("	IDTRABALHADORTEMPORARIO NUMERIC(38) NOT NULL, ");
		// Eleven characters hold a CPF's 11 digits only when it is stored without punctuation.
		sql.append("	CPFTRABSUBST VARCHAR(11) NOT NULL, ");
		sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
		sql.append("	DATAEXCLUSAO TIMESTAMP, ");
		sql.append("	CONSTRAINT PK_TRABALHADORSUBSTITUIDO PRIMARY KEY (IDTRABALHADORSUBSTITUIDO) ");
		sql.append(" ); ");
		
		executor.executar(sql);
	}
}
