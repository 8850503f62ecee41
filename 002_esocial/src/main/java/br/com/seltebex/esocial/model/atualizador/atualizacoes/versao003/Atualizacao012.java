/*
 * Creates table JSONARQUIVO. It holds a required JSON payload in the column type from
 * ddlUtil.getBlob(), three nullable INTEGER columns named after the keys of
 * COMUNICACAOACIDENTETRABALHO, MONITSAUDETRABALHADOR and CONDICOESAMBIENTAISTRABALHO, and the same
 * audit columns as those tables. Atualizacao013 adds the foreign key for the first of these
 * columns.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao012 extends AtualizacaoDeBancoBase{
	
	public Atualizacao012(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE JSONARQUIVO ( ");
		sql.append(" \tIDJSONARQUIVO INTEGER NOT NULL, ");
		sql.append("    JSON "+ddlUtil.getBlob()+" NOT NULL, ");
		sql.append(" \tIDCOMUNICACAOACIDENTETRABALHO INTEGER, ");
		sql.append(" \tIDMONITSAUDETRABALHADOR INTEGER, ");
		sql.append(" \tIDCONDICOESAMBIENTAISTRABALHO INTEGER, ");
		sql.append("\tIDCLIENTE "+ddlUtil.getUUID()+" NOT NULL, ");
		sql.append("\tIDUSUARIOCRIADOR "+ddlUtil.getUUID()+" NOT NULL, ");
		sql.append("\tDATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("\tIDUSUARIOATUALIZADOR "+ddlUtil.getUUID()+" NOT NULL, ");
		sql.append("\tDATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("\tIDUSUARIOEXCLUIDOR "+ddlUtil.getUUID()+", ");
		sql.append("\tDATAEXCLUSAO TIMESTAMP, ");
		sql.append("\tCONSTRAINT PK_JSONARQUIVO PRIMARY KEY (IDJSONARQUIVO) ");
		sql.append(" ) ");
				
		executor.executar(sql);
	}
}
