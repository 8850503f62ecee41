/*
 * Drops the LAYOUTINICIO, LAYOUTFIM, DATAINICIO and DATAFIM columns from TABELA20. Each drop is
 * one ddlUtil.dropColumn call, made in order when processar() runs.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao137 extends AtualizacaoDeBancoBase {
	
	public Atualizacao137(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		ddlUtil.dropColumn("TABELA20", "LAYOUTINICIO");
		ddlUtil.dropColumn("TABELA20", "LAYOUTFIM");
		ddlUtil.dropColumn("TABELA20", "DATAINICIO");
		ddlUtil.dropColumn("TABELA20", "DATAFIM");
	}

}
