/*
 * Adds a nullable DATE column DTALTERACAO to TRABALHADOR, passing the concatenated ALTER TABLE
 * string straight to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao162 extends AtualizacaoDeBancoBase {

	public Atualizacao162(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		
		executor.executar(
			" ALTER TABLE TRABALHADOR "
		  + "ADD COLUMN DTALTERACAO DATE  "
		);
	}

}
