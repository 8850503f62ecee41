/*
 * Creates ERROLOTEITEM with one CREATE TABLE statement run through the inherited executor; each
 * row points at a LOTEITEM row through IDLOTEITEM.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao014 extends AtualizacaoDeBancoBase {

	public Atualizacao014(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		StringBuilder sql = new StringBuilder();

		sql.append(" CREATE TABLE ERROLOTEITEM( ");
		sql.append(" 	IDERROLOTEITEM " + this.ddlUtil.getUUID() + " NOT NULL, ");
		sql.append(" 	IDLOTEITEM  " + this.ddlUtil.getUUID() + "  NOT NULL, ");		
		sql.append(" 	CODIGOERRO VARCHAR(10) NOT NULL, ");	
		sql.append(" 	DESCRICAO VARCHAR(1000) NOT NULL, ");
		sql.append(" 	COMPLEMENTOERRO VARCHAR(1000), ");
		sql.append(" 	CONSTRAINT PK_ERROLOTEITEM PRIMARY KEY (IDERROLOTEITEM), ");
		// The reference requires LOTEITEM to exist before this statement runs, and an insert fails
		// when its IDLOTEITEM is absent there.
		sql.append(" 	CONSTRAINT FK_ERROLOTEITEM_LOTEITEM FOREIGN KEY (IDLOTEITEM) REFERENCES LOTEITEM(IDLOTEITEM) ");
		sql.append(" ) ");

		this.executor.executar(sql);		
	}
}
