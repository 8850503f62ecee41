/*
 * Creates ENDERECONACIONAL, the domestic address table that ENDERECO and ESTAGIARIO later
 * reference by foreign key, then executes it through the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao060 extends AtualizacaoDeBancoBase {

	public Atualizacao060(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		StringBuilder sql = new StringBuilder();

		sql.append(" CREATE TABLE ENDERECONACIONAL ( ");
		sql.append("	IDNACIONAL " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	TPLOGRAD VARCHAR(4), ");
		// Street name, number, CEP and IBGE code are NOT NULL, so a national address cannot be
		// saved without them; type, complement, district and INCFISMEN are optional.
		sql.append("	DSCLOGRAD VARCHAR(100) NOT NULL, ");
		sql.append("	NRLOGRAD VARCHAR(10) NOT NULL, ");
		sql.append("	COMPLEMENTO VARCHAR(30), ");
		sql.append("	BAIRRO VARCHAR(90), ");
		// Eight characters holds a CEP as bare digits; the hyphenated form takes nine and would be
		// rejected.
		sql.append("	CEP VARCHAR(8) NOT NULL, ");
		sql.append("	CODIGOIBGE INTEGER NOT NULL, ");
		sql.append("	INCFISMEN INTEGER, ");

		sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
		sql.append("	DATAEXCLUSAO TIMESTAMP, ");

		sql.append("	CONSTRAINT PK_NACIONAL PRIMARY KEY (IDNACIONAL) ");
		sql.append(" ); ");
		executor.executar(sql);
	}

}
