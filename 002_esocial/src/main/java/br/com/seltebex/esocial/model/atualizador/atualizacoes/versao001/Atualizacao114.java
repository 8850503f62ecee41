/*
 * Creates the DEPENDENTE table, which has no client or owner column of its own. Its only tie to
 * BENEFICIARIO is the BENEF_DEPEND link table from Atualizacao116, constrained by Atualizacao118.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao114 extends AtualizacaoDeBancoBase {

	public Atualizacao114(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

    	StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE DEPENDENTE ( ");
		sql.append("	IDDEPENDENTE " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	TPDEP VARCHAR(2) NOT NULL, ");
		sql.append("	NMDEP VARCHAR(70) NOT NULL, ");
		// Stored as DATE, unlike the audit columns below, which use TIMESTAMP.
		sql.append("	DTNASCTO DATE NOT NULL, ");
		// Nullable, so a dependent may be saved without a CPF; the 11-character cap rejects longer
		// values, such as ones still carrying punctuation.
		sql.append("	CPFDEP VARCHAR(11), ");
		sql.append("	SEXODEP INTEGER, ");
		// These three flags are required integers, so every insert must supply them even when a
		// column above is left null.
		sql.append("	DEPIRRF INTEGER NOT NULL, ");
		sql.append("	DEPSF INTEGER NOT NULL, ");
		sql.append("	INCFISMEN INTEGER NOT NULL, ");
		sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
		sql.append("	DATAEXCLUSAO TIMESTAMP, ");
		sql.append("	CONSTRAINT PK_DEPENDENTE PRIMARY KEY (IDDEPENDENTE) ");
		sql.append(" ); ");

		executor.executar(sql);
	}
}
