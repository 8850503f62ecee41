/*
 * Creates LOGENVIOLOTE, the parent table that LOGENVIOLOTEITEM references once Atualizacao068 adds
 * its foreign key, so this must run first.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao066 extends AtualizacaoDeBancoBase {

	public Atualizacao066(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();

		sql.append(" CREATE TABLE LOGENVIOLOTE ( ");
		sql.append("	IDLOGENVIOLOTE NUMERIC(38) NOT NULL, ");
		// Only PROTOCOLOENVIO and ERRO accept null, and no column has a default.
		sql.append("	PROTOCOLOENVIO VARCHAR(30), ");
		sql.append("	GRUPO VARCHAR(50) NOT NULL, ");
		sql.append("	ERRO VARCHAR(1000), ");
		sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("	DATAENVIO TIMESTAMP NOT NULL, ");
		sql.append("	DATACONSULTA TIMESTAMP NOT NULL, ");
		sql.append("	SEQUENCIALOTE INTEGER NOT NULL, ");

		// IDCLIENTE's type is whatever text ddlUtil.getUUID() returns.
		sql.append(" 	IDCLIENTE " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	CONSTRAINT PK_LOGENVIOLOTE PRIMARY KEY (IDLOGENVIOLOTE) ");
		sql.append(" ); ");

		executor.executar(sql);
	}

}
