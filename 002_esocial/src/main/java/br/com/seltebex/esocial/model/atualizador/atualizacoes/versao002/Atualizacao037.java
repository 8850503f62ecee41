/*
 * Drops the CONTRATOTRABASUBS table only when ddlUtil reports that it exists, so on a database
 * that already lacks it no statement is executed.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao037 extends AtualizacaoDeBancoBase {

	public Atualizacao037(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		if (this.ddlUtil.existeTabela("CONTRATOTRABASUBS")) {
			this.executor.executar("DROP TABLE CONTRATOTRABASUBS;");
		}
	}

}
