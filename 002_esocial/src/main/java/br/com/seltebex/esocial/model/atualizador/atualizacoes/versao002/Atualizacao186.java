/*
 * Removes the MTVTERMINO column that Atualizacao177 added to BENEFICIO, leaving the DDL to the
 * inherited ddlUtil helper.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao186 extends AtualizacaoDeBancoBase {

	public Atualizacao186(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		ddlUtil.dropColumn("BENEFICIO", "MTVTERMINO");
		
	}

}
