/*
 * Drops the LAYOUTINICIO, LAYOUTFIM, DATAINICIO and DATAFIM columns from TABELA28. Each drop is
 * one ddlUtil.dropColumn call, made in order when processar() runs.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao141 extends AtualizacaoDeBancoBase {
	
	public Atualizacao141(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		ddlUtil.dropColumn("TABELA28", "LAYOUTINICIO");
		ddlUtil.dropColumn("TABELA28", "LAYOUTFIM");
		ddlUtil.dropColumn("TABELA28", "DATAINICIO");
		ddlUtil.dropColumn("TABELA28", "DATAFIM");
	}

}
