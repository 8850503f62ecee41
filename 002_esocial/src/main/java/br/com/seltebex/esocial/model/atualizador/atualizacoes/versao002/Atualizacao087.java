/*
 * Creates CBOSUBGRPPRINCIPAL, whose rows belong to a CBOGRANDEGRP row through IDGRANDEGRP; the
 * foreign key is added separately by Atualizacao088, so this statement does not depend on the
 * parent table's contents.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao087 extends AtualizacaoDeBancoBase {
	public Atualizacao087(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE CBOSUBGRPPRINCIPAL ( ");
		sql.append("   IDSUBGRPPRINCIPAL NUMERIC(38) NOT NULL, ");
		sql.append("   NRSUBGRPPRINCIPAL VARCHAR(10) NOT NULL, ");
		sql.append("   DSSUBGRPPRINCIPAL VARCHAR(1024) NOT NULL, ");
		sql.append("   IDGRANDEGRP INTEGER NOT NULL, ");
		sql.append("   CONSTRAINT XPKSUBGRPR PRIMARY KEY (IDSUBGRPPRINCIPAL), ");
		// NRSUBGRPPRINCIPAL is unique across the whole table, not only within one CBOGRANDEGRP
		// parent.
		sql.append("   CONSTRAINT XAKSUBGRPR UNIQUE (NRSUBGRPPRINCIPAL) ");
		sql.append(" ); ");
		executor.executar(sql);
	}
}
