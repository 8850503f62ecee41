/*
 * Creates table MONITSAUDETRABALHADOR with a NUMERIC(38) primary key, a required exam date and
 * exam type, worker CPF, matricula and category, two nullable contract links, and audit columns.
 * Atualizacao007 and Atualizacao008 add the foreign keys for the two contract links, so this table
 * must exist before they run.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao006 extends AtualizacaoDeBancoBase{
	
	public Atualizacao006(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE MONITSAUDETRABALHADOR ( ");
		sql.append("\tIDMONITSAUDETRABALHADOR NUMERIC(38) NOT NULL, ");
		sql.append("\tDTASO DATE NOT NULL, ");
		sql.append("\tTPEXAMEOCUP VARCHAR(80) NOT NULL, ");
		sql.append("\tCPFTRAB VARCHAR(11) NOT NULL, ");
		sql.append("\tMATRICULA VARCHAR(30) NOT NULL, ");
		sql.append("\tCODCATEG VARCHAR(3) NOT NULL, ");
		sql.append("\tIDCONTRABCOMVINC NUMERIC(38), ");
		sql.append("\tIDCONTRABSEMVINC NUMERIC(38), ");
		// Id column types come from ddlUtil.getUUID(), the same way as in the other tables these
		// steps create.
		sql.append("\tIDCLIENTE "+ddlUtil.getUUID()+" NOT NULL, ");
		sql.append("\tIDUSUARIOCRIADOR "+ddlUtil.getUUID()+" NOT NULL, ");
		sql.append("\tDATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("\tIDUSUARIOATUALIZADOR "+ddlUtil.getUUID()+" NOT NULL, ");
		sql.append("\tDATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("\tIDUSUARIOEXCLUIDOR "+ddlUtil.getUUID()+", ");
		sql.append("\tDATAEXCLUSAO TIMESTAMP, ");
		sql.append("\tCONSTRAINT PK_MST PRIMARY KEY (IDMONITSAUDETRABALHADOR) ");
		sql.append(" ); ");
		
		executor.executar(sql);
	}
}
