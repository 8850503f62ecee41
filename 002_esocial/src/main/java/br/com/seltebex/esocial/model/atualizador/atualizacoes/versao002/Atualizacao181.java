/*
 * Creates TERMINOBENEFICIO, which holds one benefit termination per row. CPFBENEF, NRBENEFICIO,
 * DTTERMBENEFICIO and MTVTERMINO are all required, alongside the client, period and audit columns.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao181 extends AtualizacaoDeBancoBase {

	public Atualizacao181(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		StringBuilder sql = new StringBuilder();

		sql.append(" CREATE TABLE TERMINOBENEFICIO ( ");
		sql.append(" \tIDTERMINOBENEFICIO NUMERIC(38) NOT NULL, ");
		sql.append(" \tCPFBENEF VARCHAR(11) NOT NULL, ");
		sql.append(" \tNRBENEFICIO VARCHAR(20) NOT NULL, ");
		// IDBENEFICIO is nullable, so a termination can be stored before it is tied to a BENEFICIO
		// row. The foreign key added by Atualizacao182 checks only non-null values.
		sql.append(" \tIDBENEFICIO NUMERIC(38), ");
		sql.append(" \tDTTERMBENEFICIO DATE NOT NULL, ");
		// VARCHAR(2) limits the reason code to two characters.
		sql.append(" \tMTVTERMINO VARCHAR(2) NOT NULL, ");
		sql.append(" \tCNPJORGAOSUC VARCHAR(14), ");
		sql.append(" \tNOVOCPF VARCHAR(11), ");
		sql.append("\tIDCLIENTE " + ddlUtil.getUUID()).append(" NOT NULL, ");
		sql.append("\tDATAINICIO INTEGER NOT NULL, ");
		sql.append("\tDATAFIM INTEGER NOT NULL, ");
		sql.append("\tIDUSUARIOCRIADOR " + ddlUtil.getUUID()).append(" NOT NULL, ");
		sql.append("\tDATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("\tIDUSUARIOATUALIZADOR " + ddlUtil.getUUID()).append(" NOT NULL, ");
		sql.append("\tDATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("\tIDUSUARIOEXCLUIDOR " + ddlUtil.getUUID()).append(", ");
		sql.append("\tDATAEXCLUSAO TIMESTAMP, ");
		sql.append("\tCONSTRAINT PK_TERMBENEFICIO PRIMARY KEY (IDTERMINOBENEFICIO) ");
		sql.append(" ) ");

		executor.executar(sql);

	}

}
