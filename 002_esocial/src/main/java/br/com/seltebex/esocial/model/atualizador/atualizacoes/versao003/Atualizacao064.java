/*
 * Creates the TABELA21 lookup table that Atualizacao065 fills, so this update has to run before
 * that one. The DDL is assembled piece by piece and sent to the executor in one call.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao064 extends AtualizacaoDeBancoBase {

	public Atualizacao064(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();

		sql.append(" CREATE TABLE TABELA21 ( ");
		sql.append("	IDTABELA21 NUMERIC(38) NOT NULL, ");
		// CODIGO holds at most four characters, and the longest codes inserted later, such as
		// '9834', use all four.
		sql.append("	CODIGO VARCHAR(4) NOT NULL, ");
		sql.append("	DESCRICAO VARCHAR(1000) NOT NULL, ");

		sql.append("	CONSTRAINT PK_TABELA21 PRIMARY KEY (IDTABELA21) ");
		sql.append(" ); ");

		executor.executar(sql);
	}

}
