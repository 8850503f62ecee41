/*
 * Creates TRABALHADOR, a table keyed by IDTRABALHADOR whose required IDPESSOA links each row to
 * PESSOA once Atualizacao053 adds the foreign key.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao052 extends AtualizacaoDeBancoBase {

	public Atualizacao052(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE TRABALHADOR ( ");
		sql.append("\tIDTRABALHADOR NUMERIC(38) NOT NULL, ");
		// Only the ids, IDCLIENTE, DATAINICIO, DATAFIM and the creator and updater audit pairs are
		// NOT NULL; every descriptive column from GRAUINSTR to EMAILPRINC may be left null.
		sql.append("\tIDPESSOA NUMERIC(38) NOT NULL, ");
		sql.append("\tGRAUINSTR VARCHAR(50), ");
		sql.append("\tNMSOC VARCHAR(70), ");
		sql.append("\tPAISNASCTO VARCHAR(3), ");
		sql.append("\tPAISNAC VARCHAR(3), ");
		sql.append("\tTMPRESID VARCHAR(50), ");
		sql.append("\tCONDING VARCHAR(50), ");
		sql.append("\tDEFFISICA VARCHAR(50), ");
		sql.append("\tDEFVISUAL VARCHAR(50), ");
		sql.append("\tDEFAUDITIVA VARCHAR(50), ");
		sql.append("\tDEFMENTAL VARCHAR(50), ");
		sql.append("\tDEFINTELECTUAL VARCHAR(50), ");
		sql.append("\tREABREADAP VARCHAR(50), ");
		sql.append("\tINFOCOTA VARCHAR(50), ");
		sql.append("\tOBSERVACAO VARCHAR(255), ");
		sql.append("\tFONEPRINC VARCHAR(15), ");
		sql.append("\tEMAILPRINC VARCHAR(60), ");
		// IDCLIENTE takes its type from ddlUtil.getUUID(), like the user-id columns, not
		// NUMERIC(38) as the other ids here.
		sql.append("\tIDCLIENTE " + this.ddlUtil.getUUID() + " NOT NULL, ");
		// DATAINICIO and DATAFIM are INTEGER columns rather than DATE, unlike DTNASCTO in PESSOA,
		// and both must be filled on every insert.
		sql.append("\tDATAINICIO INTEGER NOT NULL, ");
		sql.append("\tDATAFIM INTEGER NOT NULL, ");
		sql.append("\tIDUSUARIOCRIADOR " + this.ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("\tDATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("\tIDUSUARIOATUALIZADOR " + this.ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("\tDATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("\tIDUSUARIOEXCLUIDOR " + this.ddlUtil.getUUID() + ", ");
		sql.append("\tDATAEXCLUSAO TIMESTAMP, ");
		sql.append("\tCONSTRAINT PK_TRABALHADOR PRIMARY KEY (IDTRABALHADOR) ");
		sql.append(" ); ");
		
		this.executor.executar(sql);
	}
	
}
