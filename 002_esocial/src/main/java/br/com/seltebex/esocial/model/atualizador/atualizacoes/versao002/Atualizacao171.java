/*
 * processar does nothing, so this version number makes no change to the database schema.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao171 extends AtualizacaoDeBancoBase {

	public Atualizacao171(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		// Nenhuma alteração de banco nesta versão

	}

}
