/*
 * Creates CBOFAMILIA, the fourth level of the chain, with each family tied by IDSUBGRP to a
 * CBOSUBGRP row; Atualizacao092 adds that foreign key afterwards.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao091 extends AtualizacaoDeBancoBase {
	public Atualizacao091(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE CBOFAMILIA ( ");
		// The tab and space characters inside these strings only pad the SQL text and do not
		// change the table definition.
		sql.append("\tIDFAMILIA NUMERIC(38) NOT NULL, ");
		sql.append("   \tNRFAMILIA VARCHAR(10) NOT NULL, ");
		sql.append("   \tDSFAMILIA VARCHAR(1024) NOT NULL, ");
		sql.append("   \tIDSUBGRP NUMERIC(38) NOT NULL, ");
		sql.append("   \tCONSTRAINT XPKCBOFAM PRIMARY KEY (IDFAMILIA), ");
		sql.append("   \tCONSTRAINT XAKCBOFAM UNIQUE (NRFAMILIA) ");
		sql.append(" ); ");
		executor.executar(sql);
	}
}
