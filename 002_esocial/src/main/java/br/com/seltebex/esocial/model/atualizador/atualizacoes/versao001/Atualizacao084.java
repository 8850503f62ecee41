/*
 * Creates DEMONSTRATIVOVALORESDEVIDO. Each row requires a VERBARESCISAO reference and a text
 * identifier of up to 30 characters, plus the shared audit columns. Atualizacao085 adds the
 * foreign key for the reference, and ACORDOAPURACAOANTERIOR carries a required column named after
 * this table's key.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao084 extends AtualizacaoDeBancoBase {

	public Atualizacao084(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		    
		    sql.append(" CREATE TABLE DEMONSTRATIVOVALORESDEVIDO ( ");
			sql.append("	IDDEMONSTRATIVOVALORESDEVIDO " + ddlUtil.getUUID() + " NOT NULL, ");
		    // This column is NOT NULL, so every row must name its VERBARESCISAO row when it is
		    // inserted.
		    sql.append("	IDVERBARESCISAO " + ddlUtil.getUUID() + " NOT NULL, ");
		    
		    sql.append("	IDENTDEMONSTRATIVOVALORES VARCHAR(30) NOT NULL, ");
		    
			sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
			sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
			sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
			sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
			sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
			sql.append("	DATAEXCLUSAO TIMESTAMP, ");
		    
			sql.append("	CONSTRAINT PK_DMSTRTIVVLORSDVD PRIMARY KEY (IDDEMONSTRATIVOVALORESDEVIDO) ");
			sql.append(" ); ");		
		
		executor.executar(sql);
	}

}
