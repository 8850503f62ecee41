/*
 * Marks TABELA18.INICIO as not null through ddlUtil. The column only has that name after step 130
 * renames DATAINICIO, so this step must run after it.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao132 extends AtualizacaoDeBancoBase {
	
	public Atualizacao132(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		ddlUtil.setarCampoComoNaoNulo("TABELA18", "INICIO");
	}

}
