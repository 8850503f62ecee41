/*
 * Drops the LAYOUTINICIO, LAYOUTFIM, DATAINICIO and DATAFIM columns from TABELA02. Each drop is
 * one ddlUtil.dropColumn call, made in order when processar() runs.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao123 extends AtualizacaoDeBancoBase {
	
	public Atualizacao123(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		ddlUtil.dropColumn("TABELA02", "LAYOUTINICIO");
		ddlUtil.dropColumn("TABELA02", "LAYOUTFIM");
		ddlUtil.dropColumn("TABELA02", "DATAINICIO");
		ddlUtil.dropColumn("TABELA02", "DATAFIM");
	}

}
