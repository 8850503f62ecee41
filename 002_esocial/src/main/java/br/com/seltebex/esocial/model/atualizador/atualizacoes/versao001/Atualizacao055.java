/*
 * Creates table REMUNERACAO with a key, fixed and variable salary fields and creator, updater and
 * excluder columns, each UUID-typed column taking its type from ddlUtil.getUUID().
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao055 extends AtualizacaoDeBancoBase {


	public Atualizacao055(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		
		StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE REMUNERACAO ( ");
		
		sql.append("	IDREMUNERACAO " + ddlUtil.getUUID() + " NOT NULL, ");

		// NUMERIC(14,2) holds up to 12 digits before the point and 2 after. PostgreSQL stores
		// 1234.567 rounded to 1234.57 and rejects any value of 10^12 or more.
		sql.append("	VALORSALARIOFIXO NUMERIC(14,2), ");
		// This column is INTEGER here, while Atualizacao053 makes CONTRATO's UNIDADESALARIOFIXO
		// CHARACTER(1), so moving values between the two needs a conversion.
		sql.append("	UNIDADESALARIOFIXO INTEGER, ");
		sql.append("	DESCRICAOSALARIOVARIAVEL VARCHAR(999), ");

		sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
		sql.append("	DATAEXCLUSAO TIMESTAMP, ");

		sql.append("	CONSTRAINT PK_REMUNERACAO PRIMARY KEY (IDREMUNERACAO) ");
		
		sql.append(" ); ");
		executor.executar(sql);	
	}
}
