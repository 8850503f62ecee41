/*
 * Drops CONTRATOOBSERVACAO, guarded by ddlUtil.existeTabela so the DROP is sent only if the table
 * is there; otherwise processar does nothing.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao038 extends AtualizacaoDeBancoBase {

	public Atualizacao038(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		if (this.ddlUtil.existeTabela("CONTRATOOBSERVACAO")) {
			this.executor.executar("DROP TABLE CONTRATOOBSERVACAO;");
		}
	}

}
