/*
 * Creates the TRABALHADORTEMPORARIO table by building one CREATE TABLE statement in a
 * StringBuilder and passing it to the inherited executor in processar. The types of the user id
 * columns come from the inherited ddlUtil instead of being written into the text.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao103 extends AtualizacaoDeBancoBase {

	public Atualizacao103(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		
		StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE TRABALHADORTEMPORARIO ( ");
		sql.append("	IDTRABALHADORTEMPORARIO NUMERIC(38) NOT NULL, ");
		sql.append("	HIPLEG VARCHAR(50) NOT NULL, ");
		sql.append("	JUSTCONTR VARCHAR(999) NOT NULL, ");
		sql.append("	TPINSC VARCHAR(3) NOT NULL, ");
		sql.append("	NRINSC VARCHAR(14) NOT NULL, ");
		// The creator and updater columns are NOT NULL, but the excluder and deletion date below
		// allow null, so a row can be inserted with no deletion data.
		sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
		sql.append("	DATAEXCLUSAO TIMESTAMP, ");
		sql.append("	CONSTRAINT PK_TRABALHADORTEMPORARIO PRIMARY KEY (IDTRABALHADORTEMPORARIO) ");
		sql.append(" ); ");
		
		executor.executar(sql);
	}
}
