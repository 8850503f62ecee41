/*
 * Creates CBOOCUPACAO, the fifth level of the chain, whose IDFAMILIA column is bound to CBOFAMILIA
 * later by Atualizacao094.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao093 extends AtualizacaoDeBancoBase {
	public Atualizacao093(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE CBOOCUPACAO ( ");
		sql.append("   IDOCUPACAO NUMERIC(38) NOT NULL, ");
		sql.append("   NROCUPACAO VARCHAR(10) NOT NULL, ");
		sql.append("   DSOCUPACAO VARCHAR(1024) NOT NULL, ");
		// Required parent family, declared with the same NUMERIC(38) type as CBOFAMILIA.IDFAMILIA.
		sql.append("   IDFAMILIA NUMERIC(38) NOT NULL, ");
		sql.append("   CONSTRAINT XPKCBOOCUP PRIMARY KEY (IDOCUPACAO), ");
		// Occupation codes in NROCUPACAO are unique across all families, so two families cannot
		// share a code.
		sql.append("   CONSTRAINT XAKCBOOCUP UNIQUE (NROCUPACAO) ");
		sql.append(" ); ");
		executor.executar(sql);
	}
}
