/*
 * Creates ACORDOAPURACAOANTERIOR. Each row carries a required IDDEMONSTRATIVOVALORESDEVIDO value,
 * a required integer agreement type, a required description of up to 255 characters, an optional
 * signature timestamp and an optional integer, plus the shared audit columns. Like the other
 * CREATE updates, it builds the statement in a StringBuilder and runs it through one
 * executor.executar call.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao086 extends AtualizacaoDeBancoBase {

	public Atualizacao086(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		    
		    sql.append(" CREATE TABLE ACORDOAPURACAOANTERIOR ( ");
			sql.append("	IDACORDOAPURACAOANTERIOR " + ddlUtil.getUUID() + " NOT NULL, ");
		    // This column has the same name and type source as the DEMONSTRATIVOVALORESDEVIDO key,
		    // and it must be filled on every insert.
		    sql.append("	IDDEMONSTRATIVOVALORESDEVIDO " + ddlUtil.getUUID() + " NOT NULL, ");
		    
		    sql.append("	DATAASSINATURA TIMESTAMP, ");
		    sql.append("	TIPOACORDO INTEGER NOT NULL, ");
		    sql.append("	DESCRICAO VARCHAR(255) NOT NULL, ");
		    sql.append("	REMUNERACAOSUCESSORA INTEGER, ");
		    
			sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
			sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
			sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
			sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
			sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
			sql.append("	DATAEXCLUSAO TIMESTAMP, ");
		    
			sql.append("	CONSTRAINT PK_ACORDOAPURACAOANTERIOR PRIMARY KEY (IDACORDOAPURACAOANTERIOR) ");
			sql.append(" ); ");		
		
		executor.executar(sql);
	}

}
