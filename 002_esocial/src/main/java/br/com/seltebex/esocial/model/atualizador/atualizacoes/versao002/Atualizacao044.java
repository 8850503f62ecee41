/*
 * Clears out old tables from the version-1 line and then creates ENDERECONACIONAL afresh, leaving
 * ENDERECOEXTERIOR and ENDERECO to be recreated by Atualizacao045 and Atualizacao046.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao044 extends AtualizacaoDeBancoBase {

	public Atualizacao044(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		// The version-1 line left address tables of its own (ENDERECONACIONAL, ENDERECOEXTERIOR): they
		// are dropped first, after the v1 tables that reference them (ENDERECO, ESTAGIARIO and
		// TRABALHADORSEMVINCULO, which uses ESTAGIARIO).
		for (String tabela : new String[] { "TRABALHADORSEMVINCULO", "ESTAGIARIO", "ENDERECO", "ENDERECONACIONAL", "ENDERECOEXTERIOR" }) {
			// Each name is checked on its own, so a database holding only some of the five tables
			// drops just those; the array order keeps referencing tables ahead of the ones they
			// point at.
			if (this.ddlUtil.existeTabela(tabela)) {
				this.executor.executar("DROP TABLE " + tabela + ";");
			}
		}
		// No existence check guards this CREATE: it relies on the loop above having removed any
		// older ENDERECONACIONAL.
		StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE ENDERECONACIONAL ( ");
		sql.append("\tIDENDERECONACIONAL NUMERIC(38) NOT NULL, ");
		sql.append("\tTPLOGRAD VARCHAR(4), ");
		sql.append("\tDSCLOGRAD VARCHAR(100) NOT NULL, ");
		sql.append("\tNRLOGRAD VARCHAR(10) NOT NULL, ");
		sql.append("\tCOMPLEMENTO VARCHAR(30), ");
		sql.append("\tBAIRRO VARCHAR(90), ");
		sql.append("\tCEP VARCHAR(8) NOT NULL, ");
		sql.append("\tCODIGOIBGE INTEGER NOT NULL, ");
		sql.append("\tUF VARCHAR(50), ");
		sql.append("\tIDUSUARIOCRIADOR " + this.ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("\tDATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("\tIDUSUARIOATUALIZADOR " + this.ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("\tDATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("\tIDUSUARIOEXCLUIDOR " + this.ddlUtil.getUUID() + ", ");
		sql.append("\tDATAEXCLUSAO TIMESTAMP, ");
		sql.append("\tCONSTRAINT PK_NACIONAL PRIMARY KEY (IDENDERECONACIONAL) ");
		sql.append(" ); ");
		
		this.executor.executar(sql);
	}
	
}
