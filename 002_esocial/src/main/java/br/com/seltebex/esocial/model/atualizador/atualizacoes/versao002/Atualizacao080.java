/*
 * Creates the DIRIGSINDICAL table through a single executor call. Its key IDDIRIGSINDICAL matches
 * the column of the same name in CONTRABSEMVINC, created by Atualizacao081.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao080 extends AtualizacaoDeBancoBase {
	
	public Atualizacao080(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE DIRIGSINDICAL ( ");
		sql.append("	IDDIRIGSINDICAL NUMERIC(38) NOT NULL, ");
		// CATEGORIG is the only required data column; the inscription, origin-admission and regime
		// columns all accept null.
		sql.append("	CATEGORIG VARCHAR(3) NOT NULL, ");
		sql.append("	TPINSC VARCHAR(3), ");
		sql.append("	NRINSC VARCHAR(14), ");
		sql.append("	DTADMORIG DATE, ");
		sql.append("	MATRICORIG VARCHAR(30), ");
		sql.append("	TPREGTRAB VARCHAR(50), ");
		sql.append("	TPREGPREV VARCHAR(50), ");
		sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
		sql.append("	DATAEXCLUSAO TIMESTAMP, ");
		// Any later statement that drops or alters this key must name it PK_DIRSIND, not a name
		// built from the full table name.
		sql.append("	CONSTRAINT PK_DIRSIND PRIMARY KEY (IDDIRIGSINDICAL) ");
		sql.append(" ); ");
		executor.executar(sql);
	}

}
