/*
 * Creates LOGENVIOLOTEITEM, the rows belonging to a LOGENVIOLOTE. IDLOGENVIOLOTE is declared here
 * only as a plain NOT NULL column, and the link to the parent is enforced once Atualizacao068 adds
 * its foreign key.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao067 extends AtualizacaoDeBancoBase {

	public Atualizacao067(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();

		sql.append(" CREATE TABLE LOGENVIOLOTEITEM ( ");
		sql.append("	IDLOGENVIOLOTEITEM NUMERIC(38) NOT NULL, ");
		sql.append("	IDLOGENVIOLOTE NUMERIC(38) NOT NULL, ");
		sql.append("	EVENTO VARCHAR(50) NOT NULL, ");
		sql.append("	TIPOENVIO VARCHAR(50) NOT NULL, ");
		sql.append("	IDEVENTO VARCHAR(36) NOT NULL, ");
		sql.append("	NRRECIBO VARCHAR(23), ");
		sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("	PERIODOAPURACAO INTEGER, ");
		sql.append("	DESCRICAO VARCHAR(100) NOT NULL, ");

		// IDARQUIVO and XML take their types from ddlUtil. XML is NOT NULL, so every row needs a
		// payload, while IDARQUIVO may stay empty.
		sql.append(" 	IDARQUIVO " + ddlUtil.getUUID() + ", ");
		sql.append("	IDREGISTRO NUMERIC(38), ");
		sql.append(" 	XML " + ddlUtil.getBlob() + " NOT NULL, ");

		sql.append("	CONSTRAINT PK_LOGENVIOLOTEITEM PRIMARY KEY (IDLOGENVIOLOTEITEM) ");
		sql.append(" ); ");

		executor.executar(sql);
	}

}
