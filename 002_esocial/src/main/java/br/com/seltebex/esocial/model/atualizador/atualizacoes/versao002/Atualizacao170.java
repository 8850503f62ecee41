/*
 * Creates the DESLIGCONSIGFGTS table in a single DDL statement built in a StringBuilder and passed
 * to the inherited executor. Its IDDESLIGAMENTO column gets its foreign key only later, in
 * Atualizacao174, so this update must run before that one.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao170 extends AtualizacaoDeBancoBase {

	public Atualizacao170(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		StringBuilder sql = new StringBuilder();

		sql.append(" CREATE TABLE DESLIGCONSIGFGTS ( ");
		sql.append("\tIDCONSIGFGTS NUMERIC(38) NOT NULL, ");
		sql.append("\tIDDESLIGAMENTO NUMERIC(38) NOT NULL, ");
		sql.append("\tINSCONSIG VARCHAR(5) NOT NULL, ");
		sql.append("\tNRCONTR VARCHAR(40) NOT NULL, ");
		
		// The UUID column type text comes from the inherited ddlUtil, so the three user-id columns
		// take whatever type it yields for the target database.
		sql.append("\tIDUSUARIOCRIADOR " + ddlUtil.getUUID()).append(" NOT NULL, ");
		sql.append("\tDATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("\tIDUSUARIOATUALIZADOR " + ddlUtil.getUUID()).append(" NOT NULL, ");
		sql.append("\tDATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("\tIDUSUARIOEXCLUIDOR " + ddlUtil.getUUID()).append(", ");
		sql.append("\tDATAEXCLUSAO TIMESTAMP, ");

		sql.append("\tCONSTRAINT PK_DESLIGCONSIGFGTS PRIMARY KEY (IDCONSIGFGTS) ");
		sql.append(" ); ");

		executor.executar(sql);

	}

}
