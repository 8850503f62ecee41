/*
 * Creates table COMUNICACAOACIDENTETRABALHO with a NUMERIC(38) primary key, an accident date and
 * optional hour, worker CPF, matricula and category, two nullable contract links, and audit
 * columns. Atualizacao004 and Atualizacao005 add the foreign keys for the two contract links, so
 * this table must exist before they run.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao003 extends AtualizacaoDeBancoBase{
	
	public Atualizacao003(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE COMUNICACAOACIDENTETRABALHO ( ");
		sql.append("\tIDCOMUNICACAOACIDENTETRABALHO NUMERIC(38) NOT NULL, ");
		sql.append("\tDTACID DATE NOT NULL, ");
		sql.append("\tHRACID VARCHAR(4), ");
		sql.append("\tTPCAT VARCHAR(30) NOT NULL, ");
		sql.append("\tCPFTRAB VARCHAR(11) NOT NULL, ");
		sql.append("\tMATRICULA VARCHAR(30) NOT NULL, ");
		sql.append("\tCODCATEG VARCHAR(3) NOT NULL, ");
		sql.append("\tIDCONTRABCOMVINC NUMERIC(38), ");
		sql.append("\tIDCONTRABSEMVINC NUMERIC(38), ");
		// The column type for client and user ids is the text that ddlUtil.getUUID() returns, so
		// the final DDL depends on ddlUtil.
		sql.append("\tIDCLIENTE "+ddlUtil.getUUID()+" NOT NULL, ");
		sql.append("\tIDUSUARIOCRIADOR "+ddlUtil.getUUID()+" NOT NULL, ");
		sql.append("\tDATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("\tIDUSUARIOATUALIZADOR "+ddlUtil.getUUID()+" NOT NULL, ");
		sql.append("\tDATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("\tIDUSUARIOEXCLUIDOR "+ddlUtil.getUUID()+", ");
		sql.append("\tDATAEXCLUSAO TIMESTAMP, ");
		sql.append("\tCONSTRAINT PK_COMUNICACAOACIDENTETRABALHO PRIMARY KEY (IDCOMUNICACAOACIDENTETRABALHO) ");
		sql.append(" ); ");
		
		executor.executar(sql);
	}
}
