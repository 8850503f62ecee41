/*
 * Renames TABELA25.DESCRICAO to DESCRICAOBENEFICIO. The inserts in steps 143 to 146 and the update
 * in step 147 write to DESCRICAOBENEFICIO, so this rename must run before them.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao139 extends AtualizacaoDeBancoBase {
	
	public Atualizacao139(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();		
		sql.append(" ALTER TABLE TABELA25 RENAME ");
		// COLUMN is appended only on Oracle, giving RENAME COLUMN DESCRICAO TO DESCRICAOBENEFICIO
		// there.
		if (ddlUtil.ehBancoOracle()) {
			sql.append(" COLUMN ");
		}
		sql.append(" DESCRICAO TO DESCRICAOBENEFICIO; ");
		
		executor.executar(sql);
	}

}
