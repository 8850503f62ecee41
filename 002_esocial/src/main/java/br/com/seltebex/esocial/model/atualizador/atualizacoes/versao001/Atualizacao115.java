/*
 * Creates the BENEFICIARIO table, whose rows carry IDCLIENTE and a CODIGO number as well as
 * personal data. Neither IDCLIENTE nor CODIGO gets a constraint or uniqueness rule here, so any
 * such rule must live elsewhere. Dependents attach through BENEF_DEPEND rather than a column on
 * this table.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao115 extends AtualizacaoDeBancoBase {

	public Atualizacao115(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

    	StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE BENEFICIARIO ( ");
		sql.append("	IDBENEFICIARIO " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	CPFBENEF VARCHAR(11) NOT NULL, ");
		sql.append("	NMBENEFIC VARCHAR(70) NOT NULL, ");
		sql.append("	DTNASCTO DATE NOT NULL, ");
		sql.append("	DTINICIO DATE NOT NULL, ");
		// Nullable, unlike RACACOR and INCFISMEN just below, which must be given on every insert.
		sql.append("	SEXO INTEGER, ");
		sql.append("	RACACOR INTEGER NOT NULL, ");
		sql.append("	ESTCIV INTEGER, ");
		sql.append("	INCFISMEN INTEGER NOT NULL, ");
		sql.append("	DTINCFISMEN DATE, ");
		sql.append("	DTALTERACAO DATE, ");
		// IDCLIENTE and CODIGO are declared after the personal columns but are both required.
		sql.append("	IDCLIENTE " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	CODIGO INTEGER NOT NULL, ");
		sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
		sql.append("	DATAEXCLUSAO TIMESTAMP, ");
		sql.append("	CONSTRAINT PK_BENEFICIARIO PRIMARY KEY (IDBENEFICIARIO) ");
		sql.append(" ); ");

		executor.executar(sql);
	}
}
