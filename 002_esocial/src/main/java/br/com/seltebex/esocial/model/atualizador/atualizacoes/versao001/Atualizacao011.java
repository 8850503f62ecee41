/*
 * Creates the PENDENCIA table when processar runs. The statement is appended piece by piece to one
 * StringBuilder and passed once to the inherited executor. Identifier columns take their type text
 * from ddlUtil.getUUID(), so the DDL follows whatever that helper returns.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao011 extends AtualizacaoDeBancoBase {

	public Atualizacao011(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}
	
	@Override
	public void processar() {
		
		StringBuilder sql = new StringBuilder();
		
		sql.append(" CREATE TABLE PENDENCIA( ");
		sql.append(" 	IDPENDENCIA  " + this.ddlUtil.getUUID() + "  NOT NULL, ");
		sql.append(" 	IDCLIENTE  " + this.ddlUtil.getUUID() + "  NOT NULL, ");
		sql.append(" 	IDARQUIVO  " + this.ddlUtil.getUUID() + "  NOT NULL, ");
		sql.append(" 	ARQUIVO VARCHAR(10) NOT NULL, ");
		sql.append(" 	TIPOENVIO INTEGER NOT NULL, ");
		sql.append(" 	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append(" 	DESCRICAO VARCHAR(100) NOT NULL, ");
		// Only IDPENDENCIA is keyed; IDCLIENTE and IDARQUIVO carry no foreign key or unique rule.
		sql.append(" 	CONSTRAINT PK_PENDENCIA PRIMARY KEY (IDPENDENCIA) ");
		sql.append(" ) ");
		
		this.executor.executar(sql);		
	}
}
