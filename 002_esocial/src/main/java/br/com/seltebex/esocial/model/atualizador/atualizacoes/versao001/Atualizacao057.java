/*
 * Creates the DIRIGENTESINDICAL table: a key column and nullable category, inscription, admission,
 * registration, regime and onus fields, followed by the audit columns. The whole statement is
 * built in one StringBuilder and run by the inherited executor in a single call.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao057 extends AtualizacaoDeBancoBase {

	public Atualizacao057(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		StringBuilder sql = new StringBuilder();

		sql.append(" CREATE TABLE DIRIGENTESINDICAL ( ");
		sql.append("	IDDIRIGENTESINDICAL " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	CODIGOCATEGORIA VARCHAR(3), ");
		sql.append("	TIPOINSCRICAO INTEGER, ");
		sql.append("	NUMEROINSCRICAO VARCHAR(14), ");
		sql.append("	DATAADMISSAO TIMESTAMP, ");
		sql.append("	MATRICULA VARCHAR(30), ");
		sql.append("	REGIMETRABALHISTA INTEGER, ");
		sql.append("	REGIMEPREVIDENCIARIO INTEGER, ");
		sql.append("	INFORMACAOONUSREMUNERACAO INTEGER, ");

		// Creator and updater columns are NOT NULL, so every insert into this table must supply
		// them, while the exclusion pair may stay null.
		sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
		sql.append("	DATAEXCLUSAO TIMESTAMP, ");

		sql.append("	CONSTRAINT PK_DIRIGENTESINDICAL PRIMARY KEY (IDDIRIGENTESINDICAL) ");
		sql.append(" ); ");

		executor.executar(sql);
	}

}
