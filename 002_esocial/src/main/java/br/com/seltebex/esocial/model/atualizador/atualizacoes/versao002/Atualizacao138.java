/*
 * Drops the LAYOUTINICIO, LAYOUTFIM, DATAINICIO and DATAFIM columns from TABELA25. Each drop is
 * one ddlUtil.dropColumn call, made in order when processar() runs.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao138 extends AtualizacaoDeBancoBase {
	
	public Atualizacao138(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		ddlUtil.dropColumn("TABELA25", "LAYOUTINICIO");
		ddlUtil.dropColumn("TABELA25", "LAYOUTFIM");
		ddlUtil.dropColumn("TABELA25", "DATAINICIO");
		ddlUtil.dropColumn("TABELA25", "DATAFIM");
	}

}
