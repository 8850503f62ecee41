/*
 * Creates REATIVACAOBENEFICIO, which stores benefit reactivations. It uses the same CPFBENEF,
 * NRBENEFICIO and optional IDBENEFICIO layout as TERMINOBENEFICIO, plus two required dates,
 * DTEFETREATIV and DTEFEITO.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao183 extends AtualizacaoDeBancoBase {

	public Atualizacao183(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		StringBuilder sql = new StringBuilder();

		sql.append(" CREATE TABLE REATIVACAOBENEFICIO ( ");
		sql.append(" \tIDREATIVACAOBENEFICIO NUMERIC(38) NOT NULL, ");
		sql.append(" \tCPFBENEF VARCHAR(11) NOT NULL, ");
		sql.append(" \tNRBENEFICIO VARCHAR(20) NOT NULL, ");
		// As in TERMINOBENEFICIO, this column is nullable, so a row can exist without a BENEFICIO
		// link. The foreign key added by Atualizacao184 lets a null value pass.
		sql.append(" \tIDBENEFICIO NUMERIC(38), ");
		sql.append(" \tDTEFETREATIV DATE NOT NULL, ");
		sql.append(" \tDTEFEITO DATE NOT NULL, ");
		
		// IDCLIENTE, DATAINICIO and DATAFIM are NOT NULL, so inserts must supply them together
		// with the audit columns.
		sql.append("\tIDCLIENTE " + ddlUtil.getUUID()).append(" NOT NULL, ");
		sql.append("\tDATAINICIO INTEGER NOT NULL, ");
		sql.append("\tDATAFIM INTEGER NOT NULL, ");
		sql.append("\tIDUSUARIOCRIADOR " + ddlUtil.getUUID()).append(" NOT NULL, ");
		sql.append("\tDATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("\tIDUSUARIOATUALIZADOR " + ddlUtil.getUUID()).append(" NOT NULL, ");
		sql.append("\tDATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("\tIDUSUARIOEXCLUIDOR " + ddlUtil.getUUID()).append(", ");
		sql.append("\tDATAEXCLUSAO TIMESTAMP, ");
		sql.append("\tCONSTRAINT PK_REATBENEFICIO PRIMARY KEY (IDREATIVACAOBENEFICIO) ");
		sql.append(" ) ");

		executor.executar(sql);

	}

}
