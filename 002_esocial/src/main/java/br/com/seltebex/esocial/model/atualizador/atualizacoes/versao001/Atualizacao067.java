/*
 * Creates the MUDANCACPF table with previous and new CPF, registration, change date and a note,
 * plus the audit columns, and runs it through the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao067 extends AtualizacaoDeBancoBase {

	public Atualizacao067(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		StringBuilder sql = new StringBuilder();

		sql.append(" CREATE TABLE MUDANCACPF ( ");
		sql.append("	IDMUDANCACPF " + ddlUtil.getUUID() + " NOT NULL, ");
		// The previous CPF allows 14 characters while the new one below allows 11, so a punctuated
		// CPF such as 000.000.000-00 fits only this column.
		sql.append("	CPFANTERIOR VARCHAR(14), ");
		sql.append("	MATRICULA VARCHAR(30), ");
		sql.append("	DATAALTERACAO TIMESTAMP, ");
		sql.append("	OBSERVACAO VARCHAR(255), ");
		sql.append("	CPFNOVO VARCHAR(11), ");

		sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
		sql.append("	DATAEXCLUSAO TIMESTAMP, ");

		sql.append("	CONSTRAINT PK_MUDANCACPF PRIMARY KEY (IDMUDANCACPF) ");
		sql.append(" ); ");

		executor.executar(sql);
	}

}
