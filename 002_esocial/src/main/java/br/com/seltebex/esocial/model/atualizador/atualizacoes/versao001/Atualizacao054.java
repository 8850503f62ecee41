/*
 * Creates table CARGOFUNCAO, taking the type of its key and user columns from ddlUtil.getUUID(),
 * and sends the statement through executor.executar.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao054 extends AtualizacaoDeBancoBase {


	public Atualizacao054(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		
		StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE CARGOFUNCAO ( ");
		
		sql.append("	IDCARGOFUNCAO " + ddlUtil.getUUID() + " NOT NULL, ");

		// Every job and role field here is nullable, including both six-character CBO fields and
		// CODIGOCATEGORIA. The table has no foreign keys and no unique key other than
		// IDCARGOFUNCAO, so the same cargo and função can appear in several rows.
		sql.append("	NOMECARGO VARCHAR(100), ");
		sql.append("	CBOCARGO VARCHAR(6), ");
		sql.append("	DATAINGRESSOCARGO TIMESTAMP, ");
		sql.append("	NOMEFUNCAO VARCHAR(100), ");
		sql.append("	CBOFUNCAO VARCHAR(6), ");
		sql.append("	ACUMULOCARGO INTEGER, ");
		sql.append("	CODIGOCATEGORIA VARCHAR(3), ");
		
		sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
		sql.append("	DATAEXCLUSAO TIMESTAMP, ");

		sql.append("	CONSTRAINT PK_CARGOFUNCAO PRIMARY KEY (IDCARGOFUNCAO) ");
		
		sql.append(" ); ");
		executor.executar(sql);	
	}
}
