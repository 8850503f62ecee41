/*
 * Renames TABELA06.DATAINICIO to DATACRIACAO by building an ALTER TABLE ... RENAME statement and
 * passing it to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao126 extends AtualizacaoDeBancoBase {
	
	public Atualizacao126(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();		
		sql.append(" ALTER TABLE TABELA06 RENAME ");
		// COLUMN is added only when ehBancoOracle() is true, so the Oracle form reads RENAME
		// COLUMN DATAINICIO TO DATACRIACAO, while other databases get RENAME DATAINICIO TO
		// DATACRIACAO.
		if (ddlUtil.ehBancoOracle()) {
			sql.append(" COLUMN ");
		}
		sql.append(" DATAINICIO TO DATACRIACAO; ");
		
		executor.executar(sql);
	}

}
