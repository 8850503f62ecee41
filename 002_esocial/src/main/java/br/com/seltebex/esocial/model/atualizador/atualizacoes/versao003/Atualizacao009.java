/*
 * Creates table CONDICOESAMBIENTAISTRABALHO with a NUMERIC(38) primary key, a condition start and
 * optional end date, worker CPF, matricula and category, two nullable contract links, and audit
 * columns. Atualizacao010 and Atualizacao011 add the foreign keys for the contract links, so this
 * table must come first.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao009 extends AtualizacaoDeBancoBase{
	
	public Atualizacao009(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE CONDICOESAMBIENTAISTRABALHO ( ");
		sql.append("\tIDCONDICOESAMBIENTAISTRABALHO NUMERIC(38) NOT NULL, ");
		sql.append("\tDTINICONDICAO DATE NOT NULL, ");
		// Only the end date is nullable, so a row can hold a condition that has no end yet.
		sql.append("\tDTFIMCONDICAO DATE, ");
		sql.append("\tCPFTRAB VARCHAR(11) NOT NULL, ");
		sql.append("\tMATRICULA VARCHAR(30) NOT NULL, ");
		sql.append("\tCODCATEG VARCHAR(3) NOT NULL, ");
		sql.append("\tIDCONTRABCOMVINC NUMERIC(38), ");
		sql.append("\tIDCONTRABSEMVINC NUMERIC(38), ");
		sql.append("\tIDCLIENTE "+ddlUtil.getUUID()+" NOT NULL, ");
		sql.append("\tIDUSUARIOCRIADOR "+ddlUtil.getUUID()+" NOT NULL, ");
		sql.append("\tDATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("\tIDUSUARIOATUALIZADOR "+ddlUtil.getUUID()+" NOT NULL, ");
		sql.append("\tDATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("\tIDUSUARIOEXCLUIDOR "+ddlUtil.getUUID()+", ");
		sql.append("\tDATAEXCLUSAO TIMESTAMP, ");
		sql.append("\tCONSTRAINT PK_CNDAMBTR PRIMARY KEY (IDCONDICOESAMBIENTAISTRABALHO) ");
		sql.append(" ); ");
		
		executor.executar(sql);
	}
}
