/*
 * Creates REMUNERACAOOUTROEMPREGO. Each row records an amount together with an inscription type,
 * inscription number and category, and belongs to one INFOMULTIPLOSVINCULOS row through a NOT NULL
 * reference column. Atualizacao081 adds the foreign key on that column separately, so until it
 * runs the column value is not checked against INFOMULTIPLOSVINCULOS.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao080 extends AtualizacaoDeBancoBase {

	public Atualizacao080(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
				
		    sql.append(" CREATE TABLE REMUNERACAOOUTROEMPREGO ( ");
			sql.append("	IDREMUNERACAOOUTROEMPREGO " + ddlUtil.getUUID() + " NOT NULL, ");
		    sql.append("	IDINFOMULTIPLOSVINCULOS " + ddlUtil.getUUID() + " NOT NULL, ");
		    sql.append("	TIPOINSCRICAO INTEGER NOT NULL, ");
		    sql.append("	NUMEROINSCRICAO VARCHAR(14) NOT NULL, ");
		    sql.append("	CODIGOCATEGORIA VARCHAR(3) NOT NULL, ");
		    // NUMERIC(14,2) keeps two decimal places and twelve digits before the point, so
		    // 123456789012.34 fits but 1234567890123.00 does not.
		    sql.append("	VALORREMUNERACAO NUMERIC(14,2) NOT NULL, ");
		    
			sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
			sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
			sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
			sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
			sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
			sql.append("	DATAEXCLUSAO TIMESTAMP, ");
		    
			sql.append("	CONSTRAINT PK_REMUNERACAOUTROEMPREGO PRIMARY KEY (IDREMUNERACAOOUTROEMPREGO) ");
			sql.append(" ); ");		
		
		executor.executar(sql);
	}

}
