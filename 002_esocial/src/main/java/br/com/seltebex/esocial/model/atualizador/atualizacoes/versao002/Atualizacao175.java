/*
 * Creates the TERMINO table in one statement, with the numeric primary key IDTERMINO, worker, date
 * and alimony columns, and the shared audit columns. Unlike DESLIGCONSIGFGTS it also carries
 * IDCLIENTE and the integer DATAINICIO and DATAFIM columns, all NOT NULL, so every insert must
 * supply them.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao175 extends AtualizacaoDeBancoBase {

	public Atualizacao175(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		StringBuilder sql = new StringBuilder();

		sql.append(" CREATE TABLE TERMINO ( ");
		sql.append("\tIDTERMINO NUMERIC(38) NOT NULL, ");
		sql.append("\tCPFTRAB VARCHAR(11) NOT NULL, ");
		sql.append("\tMATRICULA VARCHAR(30) NOT NULL, ");
		sql.append("\tCODCATEG VARCHAR(3), ");
		sql.append("\tDTTERM DATE NOT NULL, ");
		sql.append("\tMTVDESLIGTSV VARCHAR(50), ");
		sql.append("\tPENSALIM VARCHAR(50), ");
		// PERCALIMENT NUMERIC(5, 2) holds up to 999.99 with two decimals, for example 30.00, while
		// VRALIM NUMERIC(14, 2) allows twelve integer digits.
		sql.append("\tPERCALIMENT NUMERIC(5, 2), ");
		sql.append("\tVRALIM NUMERIC(14, 2), ");
		sql.append("\tNRPROCTRAB VARCHAR(20), ");
		sql.append("\tNOVOCPFMUDANCACPF VARCHAR(11), ");
		sql.append("\tDTFIMQUAR DATE, ");
		
		sql.append("\tIDCLIENTE " + ddlUtil.getUUID()).append(" NOT NULL, ");
		sql.append("\tDATAINICIO INTEGER NOT NULL, ");
		sql.append("\tDATAFIM INTEGER NOT NULL, ");
		sql.append("\tIDUSUARIOCRIADOR " + ddlUtil.getUUID()).append(" NOT NULL, ");
		sql.append("\tDATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("\tIDUSUARIOATUALIZADOR " + ddlUtil.getUUID()).append(" NOT NULL, ");
		sql.append("\tDATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("\tIDUSUARIOEXCLUIDOR " + ddlUtil.getUUID()).append(", ");
		sql.append("\tDATAEXCLUSAO TIMESTAMP, ");
		sql.append("\tCONSTRAINT PK_TERMINO PRIMARY KEY (IDTERMINO) ");
		sql.append(" ); ");

		executor.executar(sql);

	}

}
