/*
 * Adds a nullable VARCHAR(150) column DSCALT to CONTRABCOMVINC; the statement is built in a
 * StringBuilder that the executor receives directly rather than as a String.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao160 extends AtualizacaoDeBancoBase {

	public Atualizacao160(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		
		sql.append(" ALTER TABLE CONTRABCOMVINC ADD COLUMN DSCALT VARCHAR(150); ");
		
		executor.executar(sql);	
	}
}
