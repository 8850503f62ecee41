/*
 * Creates the BENEFICIO table as one flat table. Besides the core benefit columns, each row also
 * holds the founder, succession, CPF-change, termination and suspension details marked by the
 * inline comments, and all of these are nullable. No foreign keys are declared here.
 * Atualizacao179, 182 and 184 later point other tables at IDBENEFICIO, and Atualizacao185 and 186
 * drop the two termination columns again.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao177 extends AtualizacaoDeBancoBase {

	public Atualizacao177(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		StringBuilder sql = new StringBuilder();

		sql.append(" CREATE TABLE BENEFICIO ( ");
		sql.append(" \tIDBENEFICIO NUMERIC(38) NOT NULL,  ");
		sql.append(" \tMATRICULA VARCHAR(30), "); //Deve ser opcional 
		sql.append(" \tCNPJORIGEM VARCHAR(14), ");
		// Among the benefit columns only CADINI, NRBENEFICIO, DTINIBENEFICIO and TPPLANRP are
		// required. A row can therefore be inserted with just these plus the id, client, period
		// and audit columns.
		sql.append(" \tCADINI VARCHAR(50) NOT NULL, ");
		sql.append(" \tINDSITBENEF VARCHAR(70), ");
		sql.append(" \tNRBENEFICIO VARCHAR(20) NOT NULL, ");
		sql.append(" \tDTINIBENEFICIO DATE NOT NULL, ");
		sql.append(" \tDTPUBLIC DATE, ");
		sql.append(" \tDTALTBENEFICIO DATE, ");
		sql.append(" \tTPBENEFICIO VARCHAR(4), ");
		sql.append(" \tTPPLANRP VARCHAR(40) NOT NULL, ");
		sql.append(" \tDSC VARCHAR(255), ");
		sql.append(" \tINDDECJUD VARCHAR(6), ");
		sql.append(" \tINDSUSPENSAO VARCHAR(6), ");
		sql.append(" \tTPPENMORTE VARCHAR(20), ");
		
		// tabela dados de instituidor
		sql.append(" \tCPFINST  VARCHAR(11), ");
		sql.append(" \tDTINST DATE, ");
		
		// tabela sucessao
		sql.append(" \tCNPJORGAOANT VARCHAR(14), ");
		sql.append(" \tNRBENEFICIOANTSUCESSAOBENEF VARCHAR(20), ");
		sql.append(" \tDTTRANSF DATE, ");
		sql.append(" \tOBSERVACAOSUCESSAOBENEF VARCHAR(255), ");
		
		// tabela dados de mudanca cpf
		sql.append(" \tCPFANT VARCHAR(11), ");
		sql.append(" \tNRBENEFICIOANTMUDANCACPF VARCHAR(20), ");
		sql.append(" \tDTALTCPF DATE, ");
		sql.append(" \tOBSERVACAOMUDANCACPF VARCHAR(255), ");
		
		// tabela dados de termino
		sql.append(" \tDTTERMBENEFICIO DATE, ");
		sql.append(" \tMTVTERMINO VARCHAR(2),");
		
		//tabela dados de suspensao
		sql.append(" \tMTVSUSPENSAO VARCHAR(50), ");
		sql.append(" \tDSCSUSPENSAO VARCHAR(255), ");

		sql.append("\tIDCLIENTE " + ddlUtil.getUUID()).append(" NOT NULL, ");
		sql.append("\tDATAINICIO INTEGER NOT NULL, ");
		sql.append("\tDATAFIM INTEGER NOT NULL, ");
		sql.append("\tIDUSUARIOCRIADOR " + ddlUtil.getUUID()).append(" NOT NULL, ");
		sql.append("\tDATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("\tIDUSUARIOATUALIZADOR " + ddlUtil.getUUID()).append(" NOT NULL, ");
		sql.append("\tDATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("\tIDUSUARIOEXCLUIDOR " + ddlUtil.getUUID()).append(", ");
		sql.append("\tDATAEXCLUSAO TIMESTAMP, ");
		sql.append("\tCONSTRAINT PK_BENEFICIO PRIMARY KEY (IDBENEFICIO) ");
		sql.append(" ) ");

		executor.executar(sql);

	}

}
