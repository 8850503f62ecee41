/*
 * Creates TABELA01, a code and description table with no audit columns and no foreign keys.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao054 extends AtualizacaoDeBancoBase {

	public Atualizacao054(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE TABELA01 ( ");
		sql.append("\tIDTABELA01 NUMERIC(38) NOT NULL, ");
		sql.append("\tCODIGO VARCHAR(4) NOT NULL, ");
		sql.append("\tDESCRICAO VARCHAR(1000) NOT NULL, ");
		sql.append("\tGRUPO VARCHAR(150) NOT NULL, ");
		// Only LAYOUTINICIO is required among the range columns; LAYOUTFIM, DATAINICIO and DATAFIM
		// are nullable, and here DATAINICIO and DATAFIM are DATE, unlike the INTEGER pair in
		// TRABALHADOR.
		sql.append("\tLAYOUTINICIO INTEGER NOT NULL, ");
		sql.append("\tLAYOUTFIM INTEGER, ");
		sql.append("\tDATAINICIO DATE, ");
		sql.append("\tDATAFIM DATE, ");
		sql.append("\tCONSTRAINT PK_TABELA01 PRIMARY KEY (IDTABELA01) ");
		sql.append(" ); ");
		
		this.executor.executar(sql);
		
	}
	
}
