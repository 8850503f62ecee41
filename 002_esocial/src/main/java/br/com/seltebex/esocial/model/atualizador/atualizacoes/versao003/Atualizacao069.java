/*
 * Creates CONFIGURACAOSISTEMA, which holds a send-version text and four integer second counts.
 * Every column is NOT NULL with no default, so each insert must supply all of them.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao069 extends AtualizacaoDeBancoBase {

	public Atualizacao069(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();

		sql.append(" CREATE TABLE CONFIGURACAOSISTEMA ( ");
		sql.append("	IDCONFIGURACAOSISTEMA NUMERIC(38) NOT NULL, ");
		sql.append("	VERSAOENVIO VARCHAR(50) NOT NULL, ");
		// The counts are INTEGER, so only whole numbers can be stored.
		sql.append("	ADICIONARSEGUNDOSNACONSUTALOTE INTEGER NOT NULL, ");
		sql.append("	SEGUNDOSESPERARTERMENVIOLOTE INTEGER NOT NULL, ");
		sql.append("	SEGUNDOSESPERALOTEAGUARRETORNO INTEGER NOT NULL, ");
		sql.append("	SEGUNDOSESPERATERMMONTAGEMLOTE INTEGER NOT NULL, ");

		sql.append("	CONSTRAINT PK_CONFIGURACAOSISTEMA PRIMARY KEY (IDCONFIGURACAOSISTEMA) ");
		sql.append(" ); ");

		executor.executar(sql);
	}

}
