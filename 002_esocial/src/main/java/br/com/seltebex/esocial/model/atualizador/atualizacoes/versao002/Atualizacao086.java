/*
 * Creates CBOGRANDEGRP, the top of a chain that later updates extend with CBOSUBGRPPRINCIPAL,
 * CBOSUBGRP, CBOFAMILIA, CBOOCUPACAO and CBOSINONIMO, each pointing to the level above it.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao086 extends AtualizacaoDeBancoBase {
	public Atualizacao086 (Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE CBOGRANDEGRP ( ");
		sql.append("   IDGRANDEGRP NUMERIC(38) NOT NULL, ");
		sql.append("   NRGRANDEGRP VARCHAR(10) NOT NULL, ");
		sql.append("   DSGRANDEGRP VARCHAR(1024) NOT NULL, ");
		sql.append("   CONSTRAINT XPKCBOGDGRP PRIMARY KEY (IDGRANDEGRP), ");
		// NRGRANDEGRP must be unique, so seed rows such as those in Atualizacao097 cannot repeat a
		// code.
		sql.append("   CONSTRAINT XAKCBOGDGRP UNIQUE (NRGRANDEGRP) ");
		sql.append(" ); ");
		executor.executar(sql);
	}
}
