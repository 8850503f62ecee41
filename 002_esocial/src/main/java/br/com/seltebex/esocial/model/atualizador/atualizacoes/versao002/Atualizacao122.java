/*
 * Drops the LAYOUTINICIO, LAYOUTFIM, DATAINICIO and DATAFIM columns from TABELA01. Each drop is
 * one ddlUtil.dropColumn call, made in order when the updater runs processar().
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao122 extends AtualizacaoDeBancoBase {
	
	public Atualizacao122(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		ddlUtil.dropColumn("TABELA01", "LAYOUTINICIO");
		ddlUtil.dropColumn("TABELA01", "LAYOUTFIM");
		ddlUtil.dropColumn("TABELA01", "DATAINICIO");
		ddlUtil.dropColumn("TABELA01", "DATAFIM");
	}

}
