/*
 * Renames CONTRABCOMVINC.CDTINICESSAO to DTINICESSAO with an ALTER TABLE ... RENAME statement run
 * by the executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao148 extends AtualizacaoDeBancoBase {
	
	public Atualizacao148(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();		
		sql.append(" ALTER TABLE CONTRABCOMVINC RENAME ");
		// COLUMN is appended only when ehBancoOracle() is true, giving RENAME COLUMN CDTINICESSAO
		// TO DTINICESSAO on Oracle.
		if (ddlUtil.ehBancoOracle()) {
			sql.append(" COLUMN ");
		}
		sql.append(" CDTINICESSAO TO DTINICESSAO; ");
		
		executor.executar(sql);
	}

}
