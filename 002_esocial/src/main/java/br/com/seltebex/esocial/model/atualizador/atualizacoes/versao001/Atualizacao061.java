/*
 * Creates ENDERECOEXTERIOR, the foreign address table that ENDERECO later references through
 * IDEXTERIOR, and executes the statement with the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao061 extends AtualizacaoDeBancoBase {

	public Atualizacao061(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		StringBuilder sql = new StringBuilder();

		sql.append(" CREATE TABLE ENDERECOEXTERIOR ( ");
		sql.append("	IDEXTERIOR " + ddlUtil.getUUID() + " NOT NULL, ");
		// Country, street name, number and city are required, while complement, district and
		// postal code may be null.
		sql.append("	PAISRESID VARCHAR(3) NOT NULL, ");
		sql.append("	DSCLOGRAD VARCHAR(100) NOT NULL, ");
		sql.append("	NRLOGRAD VARCHAR(10) NOT NULL, ");
		sql.append("	COMPLEMENTO VARCHAR(30), ");
		sql.append("	BAIRRO VARCHAR(90), ");
		sql.append("	NMCID VARCHAR(50) NOT NULL, ");
		// Postal code is free text of up to 12 characters, so letters and separators fit.
		sql.append("	CODPOSTAL VARCHAR(12), ");

		sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
		sql.append("	DATAEXCLUSAO TIMESTAMP, ");

		// This key is the target of the foreign key later added on ENDERECO.
		sql.append("	CONSTRAINT PK_EXTERIOR PRIMARY KEY (IDEXTERIOR) ");
		sql.append(" ); ");

		executor.executar(sql);
	}

}
