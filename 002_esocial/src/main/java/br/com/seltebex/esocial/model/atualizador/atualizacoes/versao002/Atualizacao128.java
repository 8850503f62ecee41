/*
 * Drops the LAYOUTINICIO, LAYOUTFIM, DATAINICIO and DATAFIM columns from TABELA07. Each drop is
 * one ddlUtil.dropColumn call, made in sequence when processar() runs.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao128 extends AtualizacaoDeBancoBase {
	
	public Atualizacao128(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		ddlUtil.dropColumn("TABELA07", "LAYOUTINICIO");
		ddlUtil.dropColumn("TABELA07", "LAYOUTFIM");
		ddlUtil.dropColumn("TABELA07", "DATAINICIO");
		ddlUtil.dropColumn("TABELA07", "DATAFIM");
	}

}
