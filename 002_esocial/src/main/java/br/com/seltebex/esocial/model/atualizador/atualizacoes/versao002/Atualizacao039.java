/*
 * Removes the CONTRATOTREINAMENT table when it exists; on a database without it processar executes
 * nothing, so the step can run on either kind of database.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao039 extends AtualizacaoDeBancoBase {

	public Atualizacao039(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		if (this.ddlUtil.existeTabela("CONTRATOTREINAMENT")) {
			this.executor.executar("DROP TABLE CONTRATOTREINAMENT;");
		}
	}

}
