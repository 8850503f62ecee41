/*
 * Renames TABELA18.DATAINICIO to INICIO through an ALTER TABLE ... RENAME statement. Step 132
 * relies on INICIO existing, so this rename has to run first.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao130 extends AtualizacaoDeBancoBase {
	
	public Atualizacao130(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();		
		sql.append(" ALTER TABLE TABELA18 RENAME ");
		// Oracle gets the RENAME COLUMN form, and every other database gets plain RENAME.
		if (ddlUtil.ehBancoOracle()) {
			sql.append(" COLUMN ");
		}
		sql.append(" DATAINICIO TO INICIO; ");
		
		executor.executar(sql);
	}

}
