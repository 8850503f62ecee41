/*
 * Creates ENDERECO, which links a PESSOA to rows of ENDERECONACIONAL and ENDERECOEXTERIOR; its
 * three foreign keys are added afterwards by Atualizacao047, Atualizacao048 and Atualizacao049.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao046 extends AtualizacaoDeBancoBase {

	public Atualizacao046(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE ENDERECO ( ");
		sql.append("\tIDENDERECO NUMERIC(38) NOT NULL, ");
		// IDPESSOA is required, but both address ids are nullable, so a row may point at a
		// national address, a foreign one, both or neither; no constraint in this table picks
		// exactly one.
		sql.append("\tIDPESSOA NUMERIC(38) NOT NULL, ");
		sql.append("\tIDENDERECONACIONAL NUMERIC(38), ");
		sql.append("\tIDENDERECOEXTERIOR NUMERIC(38), ");
		sql.append("\tIDUSUARIOCRIADOR " + this.ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("\tDATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("\tIDUSUARIOATUALIZADOR " + this.ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("\tDATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("\tIDUSUARIOEXCLUIDOR " + this.ddlUtil.getUUID() + ", ");
		sql.append("\tDATAEXCLUSAO TIMESTAMP, ");
		sql.append("\tCONSTRAINT PK_ENDERECO PRIMARY KEY (IDENDERECO) ");
		sql.append(" ); ");
		
		this.executor.executar(sql);
	}
	
}
