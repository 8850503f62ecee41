/*
 * Adds a nullable DATE column DTEF to CONTRABCOMVINC; the statement is built in a StringBuilder
 * that the executor receives directly rather than as a String.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao159 extends AtualizacaoDeBancoBase {

	public Atualizacao159(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		
		sql.append(" ALTER TABLE CONTRABCOMVINC ADD COLUMN DTEF DATE; ");
		
		executor.executar(sql);
	}
}
