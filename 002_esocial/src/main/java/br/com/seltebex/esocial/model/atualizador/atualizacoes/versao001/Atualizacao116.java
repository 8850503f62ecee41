/*
 * Creates BENEF_DEPEND, a link table in which each row joins one BENEFICIARIO to one DEPENDENTE.
 * It has its own key, so the table itself does not stop the same pair from being stored twice.
 * Atualizacao117 and Atualizacao118 add the two foreign keys.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao116 extends AtualizacaoDeBancoBase {

	public Atualizacao116(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

    	StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE BENEF_DEPEND ( ");
		// A surrogate key rather than a composite key on the two ID columns, which is why
		// duplicate pairs are possible.
		sql.append("	IDBENEFDEPEND " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	IDBENEFICIARIO " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	IDDEPENDENTE " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
		sql.append("	DATAEXCLUSAO TIMESTAMP, ");
		sql.append("	CONSTRAINT PK_BENEF_DEPEND PRIMARY KEY (IDBENEFDEPEND) ");
		sql.append(" ); ");

		executor.executar(sql);
	}
}
