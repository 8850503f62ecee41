/*
 * Creates table TABELA24 with one DDL statement, which processar assembles in a StringBuilder and
 * hands to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao022 extends AtualizacaoDeBancoBase {
	
	public Atualizacao022(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		
		sql.append(" CREATE TABLE TABELA24 ( ");
		sql.append("	IDTABELA24 NUMERIC(38) NOT NULL, ");
		sql.append("	CODIGO VARCHAR(9) NOT NULL, ");
		sql.append("	AGENTENOCIVO VARCHAR(2000) NOT NULL, ");
		sql.append("	SUBGRUPO VARCHAR(500) NOT NULL, ");
		sql.append("	GRUPO VARCHAR(500) NOT NULL, ");
		// IDTABELA24 is the primary key, so every row inserted later needs a distinct, non-null
		// id.
		sql.append("	CONSTRAINT PK_TABELA24 PRIMARY KEY (IDTABELA24) ");
		sql.append(" ); ");
		
		executor.executar(sql);
	}

}
