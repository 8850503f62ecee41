/*
 * Drops AFASTAMENTOTEMPORARIO only after ddlUtil.existeTabela confirms it is present, so the step
 * leaves a database without that table untouched.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao041 extends AtualizacaoDeBancoBase {

	public Atualizacao041(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		if (this.ddlUtil.existeTabela("AFASTAMENTOTEMPORARIO")) {
			this.executor.executar("DROP TABLE AFASTAMENTOTEMPORARIO;");
		}
	}

}
