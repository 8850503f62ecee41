/*
 * Creates INFOMULTIPLOSVINCULOS, which holds its key, one required integer indicator and the
 * shared audit columns. REMUNERACAOOUTROEMPREGO and VERBARESCISAO reference its key through
 * foreign keys that Atualizacao081 and Atualizacao083 add, so this table must exist before those
 * updates run.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao079 extends AtualizacaoDeBancoBase {

	public Atualizacao079(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
				
		    sql.append(" CREATE TABLE INFOMULTIPLOSVINCULOS ( ");
			sql.append("	IDINFOMULTIPLOSVINCULOS " + ddlUtil.getUUID() + " NOT NULL, ");
		    sql.append("	INDICADORDESCONTOPREVIDENCIA INTEGER NOT NULL, ");
		    
			sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
			sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
			sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
			sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
			sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
			sql.append("	DATAEXCLUSAO TIMESTAMP, ");
		    
			// The primary key is the last clause and has no trailing comma, which closes the
			// definition list.
			sql.append("	CONSTRAINT PK_INFOMULTIPLOSVINCULOS PRIMARY KEY (IDINFOMULTIPLOSVINCULOS) ");
			sql.append(" ); ");		
		
		executor.executar(sql);
	}

}
