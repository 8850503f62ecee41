/*
 * Sets TABELA19.INICIO to not null through ddlUtil. It depends on step 134 having already renamed
 * DATAINICIO to INICIO.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao136 extends AtualizacaoDeBancoBase {
	
	public Atualizacao136(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		ddlUtil.setarCampoComoNaoNulo("TABELA19", "INICIO");
	}

}
