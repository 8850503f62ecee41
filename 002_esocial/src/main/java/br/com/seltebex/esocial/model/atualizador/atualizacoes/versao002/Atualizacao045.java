/*
 * Creates ENDERECOEXTERIOR, the foreign-address table that ENDERECO points at through
 * IDENDERECOEXTERIOR once Atualizacao049 adds that key; any older copy was dropped by
 * Atualizacao044.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao045 extends AtualizacaoDeBancoBase {

	public Atualizacao045(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE ENDERECOEXTERIOR ( ");
		sql.append("\tIDENDERECOEXTERIOR NUMERIC(38) NOT NULL, ");
		// PAISRESID, DSCLOGRAD, NRLOGRAD and NMCID are NOT NULL, while COMPLEMENTO, BAIRRO and
		// CODPOSTAL are optional; unlike ENDERECONACIONAL there is no CEP or CODIGOIBGE column.
		sql.append("\tPAISRESID VARCHAR(3) NOT NULL, ");
		sql.append("\tDSCLOGRAD VARCHAR(100) NOT NULL, ");
		sql.append("\tNRLOGRAD VARCHAR(10) NOT NULL, ");
		sql.append("\tCOMPLEMENTO VARCHAR(30), ");
		sql.append("\tBAIRRO VARCHAR(90), ");
		sql.append("\tNMCID VARCHAR(50) NOT NULL, ");
		sql.append("\tCODPOSTAL VARCHAR(12), ");
		// Audit columns match those of the other tables created here, with their type taken from
		// ddlUtil.getUUID().
		sql.append("\tIDUSUARIOCRIADOR " + this.ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("\tDATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("\tIDUSUARIOATUALIZADOR " + this.ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("\tDATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("\tIDUSUARIOEXCLUIDOR " + this.ddlUtil.getUUID() + ", ");
		sql.append("\tDATAEXCLUSAO TIMESTAMP, ");
		sql.append("\tCONSTRAINT PK_EXTERIOR PRIMARY KEY (IDENDERECOEXTERIOR) ");
		sql.append(" ); ");
		
		this.executor.executar(sql);
	}
	
}
