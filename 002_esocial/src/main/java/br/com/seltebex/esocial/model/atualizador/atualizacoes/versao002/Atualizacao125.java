/*
 * Drops only the LAYOUTINICIO and LAYOUTFIM columns from TABELA06. DATAINICIO and DATAFIM stay,
 * because the next two steps rename them.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao125 extends AtualizacaoDeBancoBase {
	
	public Atualizacao125(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		ddlUtil.dropColumn("TABELA06", "LAYOUTINICIO");
		ddlUtil.dropColumn("TABELA06", "LAYOUTFIM");
	}

}
