/*
 * Creates the PESSOA table, whose NUMERIC(38) key IDPESSOA is the column that ENDERECO, DEPENDENTE
 * and TRABALHADOR later reference through foreign keys added in separate steps.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao043 extends AtualizacaoDeBancoBase {

	public Atualizacao043(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		 StringBuilder sql = new StringBuilder();
		 sql.append(" CREATE TABLE PESSOA ( ");
		 sql.append("\tIDPESSOA NUMERIC(38) NOT NULL, ");
		 sql.append("\tCPF VARCHAR(11) NOT NULL, ");
		 sql.append("\tNOME VARCHAR(70) NOT NULL, ");
		 sql.append("\tSEXO VARCHAR(50) NOT NULL, ");
		 sql.append("\tRACACOR VARCHAR(50) NOT NULL, ");
		 sql.append("\tESTCIV VARCHAR(50), ");
		 sql.append("\tDTNASCTO DATE, ");
		 // The user-id column type comes from ddlUtil.getUUID(); the creator and updater pairs are
		 // NOT NULL, so every insert must fill them, while the excluder pair may stay null.
		 sql.append("\tIDUSUARIOCRIADOR " + this.ddlUtil.getUUID() + " NOT NULL, ");
		 sql.append("\tDATACRIACAO TIMESTAMP NOT NULL, ");
		 sql.append("\tIDUSUARIOATUALIZADOR " + this.ddlUtil.getUUID() + " NOT NULL, ");
		 sql.append("\tDATAATUALIZACAO TIMESTAMP NOT NULL, ");
		 sql.append("\tIDUSUARIOEXCLUIDOR " + this.ddlUtil.getUUID() + ", ");
		 sql.append("\tDATAEXCLUSAO TIMESTAMP, ");
		 sql.append("\tCONSTRAINT PK_PESSOA PRIMARY KEY (IDPESSOA) ");
		 sql.append(" ); ");
		
		 this.executor.executar(sql);

	}
	
}
