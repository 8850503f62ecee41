/*
 * Creates CBOSUBGRP, the third level of the chain, whose IDSUBGRPPRINCIPAL column is later bound
 * to CBOSUBGRPPRINCIPAL by Atualizacao090.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao089 extends AtualizacaoDeBancoBase {
	public Atualizacao089(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE CBOSUBGRP ( ");
		sql.append("   IDSUBGRP NUMERIC(38) NOT NULL, ");
		sql.append("   NRSUBGRP VARCHAR(10) NOT NULL, ");
		sql.append("   DSSUBGRP VARCHAR(1024) NOT NULL, ");
		// NOT NULL means every subgroup row must name a parent id even before the foreign key
		// exists to check it.
		sql.append("   IDSUBGRPPRINCIPAL NUMERIC(38) NOT NULL, ");
		sql.append("   CONSTRAINT XPKSUBGRP PRIMARY KEY (IDSUBGRP), ");
		sql.append("   CONSTRAINT XAKSUBGRP UNIQUE (NRSUBGRP) ");
		sql.append(" ); ");
		executor.executar(sql);
	}
}
