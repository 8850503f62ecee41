/*
 * Drops the LAYOUTINICIO, LAYOUTFIM, DATAINICIO and DATAFIM columns from TABELA26. Each drop is
 * one ddlUtil.dropColumn call, made in order when processar() runs.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao140 extends AtualizacaoDeBancoBase {
	
	public Atualizacao140(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		ddlUtil.dropColumn("TABELA26", "LAYOUTINICIO");
		ddlUtil.dropColumn("TABELA26", "LAYOUTFIM");
		ddlUtil.dropColumn("TABELA26", "DATAINICIO");
		ddlUtil.dropColumn("TABELA26", "DATAFIM");
	}

}
