/*
 * Adds a nullable DATE column DTALTERACAO to CONTRABSEMVINC, passing the concatenated ALTER TABLE
 * string straight to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao161 extends AtualizacaoDeBancoBase {

	public Atualizacao161(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		
		executor.executar(
			" ALTER TABLE CONTRABSEMVINC "
		  + "ADD COLUMN DTALTERACAO DATE  "
		);
	}

}
