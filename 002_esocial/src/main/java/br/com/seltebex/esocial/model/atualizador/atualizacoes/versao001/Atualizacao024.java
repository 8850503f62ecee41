/*
 * Creates ESTABENTIDADEEDUCACIONAL with one DDL statement sent through the inherited executor.
 * Each row hangs off an ESTABELECIMENTO row, so that table must already exist when this step runs.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao024 extends AtualizacaoDeBancoBase {

	public Atualizacao024(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar()  {
		
		StringBuilder sql = new StringBuilder();
		
		sql.append(" CREATE TABLE ESTABENTIDADEEDUCACIONAL( ");
		sql.append(" 	IDESTABENTIDADEEDUCACIONAL " + ddlUtil.getUUID() + " NOT NULL, ");
		// The column is NOT NULL and is checked by the foreign key below, so each row must
		// reference an existing ESTABELECIMENTO row.
		sql.append(" 	IDESTABELECIMENTO " + ddlUtil.getUUID() + " NOT NULL, ");
		// NUMEROINSCRICAO is optional here and holds up to 14 characters.
		sql.append(" 	NUMEROINSCRICAO VARCHAR(14), ");
		sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
		sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
		sql.append("	DATAEXCLUSAO TIMESTAMP, ");
		sql.append("	CONSTRAINT PK_ESTABENTEDUCL PRIMARY KEY (IDESTABENTIDADEEDUCACIONAL), ");
		sql.append(" 	CONSTRAINT FK_ESTABENTEDUC_ESTAB FOREIGN KEY (IDESTABELECIMENTO) REFERENCES ESTABELECIMENTO(IDESTABELECIMENTO) ");
		sql.append(" ) ");
		
		this.executor.executar(sql);
	}

}
