/*
 * Creates the ESTAGIARIO table with internship details, a required address link, integration-agent
 * and supervisor data and the audit columns, and runs the DDL through the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao065 extends AtualizacaoDeBancoBase {

	public Atualizacao065(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		StringBuilder sql = new StringBuilder();

		sql.append(" CREATE TABLE ESTAGIARIO ( ");
		sql.append("	IDESTAGIARIO " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	NATUREZA INTEGER, ");
		sql.append("	NIVEL INTEGER, ");
		sql.append("	AREAATUACAO VARCHAR(100), ");
		sql.append("	NUMEROAPOLICE VARCHAR(30), ");
		sql.append("	DATAPREVISAOTERMINO TIMESTAMP, ");
		// Both CNPJ columns in this table use 14 characters, the unpunctuated CNPJ length.
		sql.append("	CNPJINSTITUICAOENSINO VARCHAR(14), ");
		sql.append("	NOMERAZAOINSTITUICAOENSINO VARCHAR(100), ");

		// The address link is NOT NULL, so every row must carry one; its foreign key is added by a
		// later separate step rather than here.
		sql.append("	IDENDERECO " + ddlUtil.getUUID() + " NOT NULL, ");

		sql.append("	CNPJAGENTEINTEGRACAO VARCHAR(14), ");
		sql.append("	RAZAOSOCIALAGENTEINTEGRACAO VARCHAR(100), ");

		// Eleven characters fits a CPF as bare digits; the punctuated form would not fit.
		sql.append("	CPFSUPERVISOR VARCHAR(11), ");
		sql.append("	NOMESUPERVISOR VARCHAR(70), ");

		sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
		sql.append("	DATAEXCLUSAO TIMESTAMP, ");

		sql.append("	CONSTRAINT PK_ESTAGIARIO PRIMARY KEY (IDESTAGIARIO) ");
		sql.append(" ); ");

		executor.executar(sql);
	}

}
