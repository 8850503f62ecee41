/*
 * Creates the CNTSMVIN_TRAB table, which pairs an IDCONTRABSEMVINC with an IDTRABALHADOR under its
 * own key IDCNTSMVINTRAB. Step 150 adds the foreign key to this table, so the table must exist
 * before it runs.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao149 extends AtualizacaoDeBancoBase {
	
	public Atualizacao149(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();		
		sql.append(" CREATE TABLE CNTSMVIN_TRAB ( ");
		sql.append("	IDCNTSMVINTRAB NUMERIC(38) NOT NULL, ");
		sql.append("	IDCONTRABSEMVINC NUMERIC(38) NOT NULL, ");
		sql.append("	IDTRABALHADOR NUMERIC(38) NOT NULL, ");
		// The user-id columns take the type text returned by ddlUtil.getUUID(), so their SQL type
		// is chosen by ddlUtil. The creator and updater columns are NOT NULL, while the excluder
		// column and DATAEXCLUSAO may be null.
		sql.append("	IDUSUARIOCRIADOR "  + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOATUALIZADOR "  + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOEXCLUIDOR "  + ddlUtil.getUUID() + ", ");
		sql.append("	DATAEXCLUSAO TIMESTAMP, ");
		sql.append("	CONSTRAINT PK_CNTSMVIN_TRAB PRIMARY KEY (IDCNTSMVINTRAB) ");
		sql.append(" ); ");
		
		executor.executar(sql);
	}

}
