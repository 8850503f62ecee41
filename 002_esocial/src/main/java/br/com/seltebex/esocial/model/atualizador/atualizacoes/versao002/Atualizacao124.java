/*
 * Drops the LAYOUTINICIO, LAYOUTFIM, DATAINICIO and DATAFIM columns from TABELA05. Each drop is
 * one ddlUtil.dropColumn call, made in order when processar() runs.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao124 extends AtualizacaoDeBancoBase {
	
	public Atualizacao124(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		ddlUtil.dropColumn("TABELA05", "LAYOUTINICIO");
		ddlUtil.dropColumn("TABELA05", "LAYOUTFIM");
		ddlUtil.dropColumn("TABELA05", "DATAINICIO");
		ddlUtil.dropColumn("TABELA05", "DATAFIM");
	}

}
