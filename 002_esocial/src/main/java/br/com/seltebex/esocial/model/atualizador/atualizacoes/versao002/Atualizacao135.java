/*
 * Renames TABELA19.DATAFIM to TERMINO by building one ALTER TABLE ... RENAME statement and running
 * it through the executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao135 extends AtualizacaoDeBancoBase {
	
	public Atualizacao135(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {		
		StringBuilder sql = new StringBuilder();		
		sql.append(" ALTER TABLE TABELA19 RENAME ");
		// Only when ehBancoOracle() is true does the statement read RENAME COLUMN DATAFIM TO
		// TERMINO.
		if (ddlUtil.ehBancoOracle()) {
			sql.append(" COLUMN ");
		}
		sql.append(" DATAFIM TO TERMINO; ");
		
		executor.executar(sql);
	}

}
