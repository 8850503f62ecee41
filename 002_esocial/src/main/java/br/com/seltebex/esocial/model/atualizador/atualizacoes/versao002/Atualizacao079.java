/*
 * Replaces the CEDIDO table. It drops the table when ddlUtil reports that it exists, then creates
 * it anew with all seven data columns required plus the usual audit columns. Its key IDCEDIDO
 * matches the IDCEDIDO column that Atualizacao081 puts in CONTRABSEMVINC.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao079 extends AtualizacaoDeBancoBase {
	
	public Atualizacao079(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		// The version-1 line left a CEDIDO of its own, which is dropped first.
		if (this.ddlUtil.existeTabela("CEDIDO")) {
			// Dropping discards any rows in the old table. Without the drop, the unconditional
			// CREATE TABLE below would fail on a database that already has CEDIDO.
			this.executor.executar("DROP TABLE CEDIDO;");
		}
		StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE CEDIDO ( ");
		sql.append("	IDCEDIDO NUMERIC(38) NOT NULL, ");
		sql.append("	CATEGORIG VARCHAR(3) NOT NULL, ");
		sql.append("	CNPJCEDNT VARCHAR(14) NOT NULL, ");
		sql.append("	MATRICCED VARCHAR(30) NOT NULL, ");
		sql.append("	DTADMCED DATE NOT NULL, ");
		sql.append("	TPREGTRAB VARCHAR(50) NOT NULL, ");
		sql.append("	TPREGPREV VARCHAR(50) NOT NULL, ");
		sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
		sql.append("	DATAEXCLUSAO TIMESTAMP, ");
		sql.append("	CONSTRAINT PK_CEDIDO PRIMARY KEY (IDCEDIDO) ");
		sql.append(" ); ");
		executor.executar(sql);
	}

}
