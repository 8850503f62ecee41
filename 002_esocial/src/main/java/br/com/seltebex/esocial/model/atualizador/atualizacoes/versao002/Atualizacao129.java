/*
 * Drops only LAYOUTINICIO and LAYOUTFIM from TABELA18. DATAINICIO and DATAFIM are kept, because
 * the next two steps rename them to INICIO and TERMINO.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao129 extends AtualizacaoDeBancoBase {
	
	public Atualizacao129(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		ddlUtil.dropColumn("TABELA18", "LAYOUTINICIO");
		ddlUtil.dropColumn("TABELA18", "LAYOUTFIM");
	}

}
