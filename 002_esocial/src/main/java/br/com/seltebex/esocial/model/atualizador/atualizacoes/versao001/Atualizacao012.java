/*
 * Creates the LOTE table with one CREATE TABLE statement, built in a StringBuilder and sent to the
 * inherited executor. LOTEITEM declares a foreign key to IDLOTE, so this statement has to run
 * before that one.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao012 extends AtualizacaoDeBancoBase {

	public Atualizacao012(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		StringBuilder sql = new StringBuilder();

		sql.append(" CREATE TABLE LOTE( ");
		sql.append(" 	IDLOTE  " + this.ddlUtil.getUUID() + "  NOT NULL, ");
		sql.append(" 	IDCLIENTE  " + this.ddlUtil.getUUID() + "  NOT NULL, ");
		sql.append(" 	GRUPO INTEGER NOT NULL, ");
		sql.append(" 	DATACRIACAOLOTE TIMESTAMP NOT NULL, ");
		sql.append(" 	STATUS INTEGER NOT NULL, ");
		sql.append(" 	DATAENVIO TIMESTAMP, ");
		sql.append(" 	ERROLOTE VARCHAR(1000), ");
		sql.append(" 	NUMEROPROTOCOLO VARCHAR(50), ");		
		sql.append(" 	DATACONSULTALOTE TIMESTAMP, ");
		sql.append(" 	SEQUENCIALOTE INTEGER NOT NULL, ");
		sql.append(" 	CONSTRAINT PK_LOTE PRIMARY KEY (IDLOTE), ");
		// Sequence numbers are unique per client, not across the whole table: client A and client
		// B may each hold SEQUENCIALOTE 1, but a second row with A and 1 is rejected.
		sql.append(" 	CONSTRAINT AK_LOTE_01 UNIQUE (IDCLIENTE, SEQUENCIALOTE) ");
		sql.append(" ) ");

		this.executor.executar(sql);
	}	

}
