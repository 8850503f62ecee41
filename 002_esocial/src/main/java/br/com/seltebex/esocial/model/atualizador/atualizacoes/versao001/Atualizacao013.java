/*
 * Creates LOTEITEM, whose rows are tied to a LOTE row through IDLOTE, by assembling one CREATE
 * TABLE statement and passing it to the inherited executor. The foreign key means LOTE must
 * already exist when processar runs. ERROLOTEITEM later refers back to this table.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao013 extends AtualizacaoDeBancoBase{

	public Atualizacao013(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}
	
	@Override
	public void processar() {
			
		StringBuilder sql = new StringBuilder();

		sql.append(" CREATE TABLE LOTEITEM( ");
		sql.append(" 	IDLOTEITEM  " + this.ddlUtil.getUUID() + "  NOT NULL, ");
		sql.append(" 	IDLOTE  " + this.ddlUtil.getUUID() + "  NOT NULL, ");		
		sql.append(" 	IDARQUIVO  " + this.ddlUtil.getUUID() + "  NOT NULL, ");	
		sql.append(" 	ARQUIVO VARCHAR(10) NOT NULL, ");
		sql.append(" 	TIPOENVIO INTEGER NOT NULL, ");
		sql.append(" 	DATACRIACAO TIMESTAMP NOT NULL, ");
		sql.append(" 	STATUSRETORNO VARCHAR(250), ");
		sql.append(" 	NUMERORECIBO VARCHAR(50), ");
		// XMLARQUIVO takes its type text from ddlUtil.getBlob() and is NOT NULL, so every insert
		// must supply the content.
		sql.append(" 	XMLARQUIVO " + this.ddlUtil.getBlob() + " NOT NULL, ");		
		sql.append(" 	IDENTIFICACAOARQUIVO VARCHAR(50) NOT NULL, ");		
		sql.append(" 	DESCRICAO VARCHAR(100) NOT NULL, ");		
		sql.append(" 	CONSTRAINT PK_LOTEITEM PRIMARY KEY (IDLOTEITEM), ");
		sql.append(" 	CONSTRAINT FK_LOTEITEM_LOTE FOREIGN KEY (IDLOTE) REFERENCES LOTE(IDLOTE) ");
		sql.append(" ) ");

		this.executor.executar(sql);		
	}

}
