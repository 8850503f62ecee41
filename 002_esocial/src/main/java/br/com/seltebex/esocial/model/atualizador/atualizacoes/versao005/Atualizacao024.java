/*
 * Creates table TABELA37, which Atualizacao025 later fills, so this update must run first;
 * processar builds the DDL in a StringBuilder and hands it to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao024 extends AtualizacaoDeBancoBase {
	
	public Atualizacao024(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		
		sql.append(" CREATE TABLE TABELA37 ( ");
		sql.append("	IDTABELA37 NUMERIC(38) NOT NULL, ");
		sql.append("	CODIGO VARCHAR(3) NOT NULL, ");
        sql.append("	DESCRICAO VARCHAR(2000) NOT NULL, ");
        sql.append("	DTINICIO DATE NOT NULL, ");
        // DTFIM is the only nullable column; the seeded rows leave it null.
        sql.append("	DTFIM DATE, ");
        sql.append("	CNPJ VARCHAR(14) NOT NULL, ");
		sql.append("	CONSTRAINT PK_TABELA37 PRIMARY KEY (IDTABELA37) ");
		sql.append(" ); ");
		
		executor.executar(sql);
	}

}
