/*
 * Creates VERBARESCISAO with its key, an optional link to INFOMULTIPLOSVINCULOS, an optional
 * process number of up to 20 characters and the shared audit columns. Atualizacao083 adds the
 * foreign key for the link, and DEMONSTRATIVOVALORESDEVIDO later points at this table's key
 * through Atualizacao085.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao082 extends AtualizacaoDeBancoBase {

	public Atualizacao082(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		    
		    sql.append(" CREATE TABLE VERBARESCISAO ( ");
			sql.append("	IDVERBARESCISAO " + ddlUtil.getUUID() + " NOT NULL, ");
		    // This column is nullable, unlike the same column in REMUNERACAOOUTROEMPREGO, so a row
		    // need not belong to any INFOMULTIPLOSVINCULOS row.
		    sql.append("	IDINFOMULTIPLOSVINCULOS " + ddlUtil.getUUID() + ", ");
		    
		    sql.append("    NUMEROPROCESSOJUDICIAL VARCHAR(20), ");
		    
			sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
			sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
			sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
			sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
			sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
			sql.append("	DATAEXCLUSAO TIMESTAMP, ");
		    
			sql.append("	CONSTRAINT PK_VERBARESCISAO PRIMARY KEY (IDVERBARESCISAO) ");
			sql.append(" ); ");		
		
		executor.executar(sql);
	}

}
