/*
 * Drops only LAYOUTINICIO and LAYOUTFIM from TABELA19. Its date columns are kept, because the next
 * two steps rename them to INICIO and TERMINO.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao133 extends AtualizacaoDeBancoBase {
	
	public Atualizacao133(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		ddlUtil.dropColumn("TABELA19", "LAYOUTINICIO");
		ddlUtil.dropColumn("TABELA19", "LAYOUTFIM");
	}

}
