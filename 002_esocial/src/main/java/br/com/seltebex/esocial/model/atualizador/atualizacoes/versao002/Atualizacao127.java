/*
 * Renames TABELA06.DATAFIM to DATAEXTINCAO with one ALTER TABLE ... RENAME statement run through
 * the executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao127 extends AtualizacaoDeBancoBase {
	
	public Atualizacao127(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();		
		sql.append(" ALTER TABLE TABELA06 RENAME ");
		// COLUMN is appended only for Oracle, so the statement becomes RENAME COLUMN DATAFIM TO
		// DATAEXTINCAO there and RENAME DATAFIM TO DATAEXTINCAO otherwise.
		if (ddlUtil.ehBancoOracle()) {
			sql.append(" COLUMN ");
		}
		sql.append(" DATAFIM TO DATAEXTINCAO; ");
		
		executor.executar(sql);
	}

}
