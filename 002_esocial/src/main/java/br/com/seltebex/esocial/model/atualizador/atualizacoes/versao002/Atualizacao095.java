/*
 * Creates CBOSINONIMO, rows holding a description tied to a CBOOCUPACAO row through IDOCUPACAO;
 * Atualizacao096 adds that foreign key later.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao095 extends AtualizacaoDeBancoBase {
	public Atualizacao095(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE CBOSINONIMO ( ");
		sql.append("   IDSINONIMO NUMERIC(38) NOT NULL, ");
		sql.append("   DSSINONIMO VARCHAR(1024) NOT NULL, ");
		sql.append("   IDOCUPACAO NUMERIC(38) NOT NULL, ");
		// Unlike the other CBO tables it has no code column and no unique constraint, so the same
		// description may appear many times.
		sql.append("   CONSTRAINT XPKCBOSIN PRIMARY KEY (IDSINONIMO) ");
		sql.append(" ); ");
		executor.executar(sql);
	}
}
