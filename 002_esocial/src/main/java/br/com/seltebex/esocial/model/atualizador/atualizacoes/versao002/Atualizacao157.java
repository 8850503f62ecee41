/*
 * Adds a nullable VARCHAR(999) column JUSTPRORR to TRABALHADORTEMPORARIO; the statement is built
 * in a StringBuilder that the executor receives directly rather than as a String.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao157 extends AtualizacaoDeBancoBase {

	public Atualizacao157(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		
		sql.append(" ALTER TABLE TRABALHADORTEMPORARIO ADD COLUMN JUSTPRORR VARCHAR(999); ");
		
		executor.executar(sql);
	}
}
