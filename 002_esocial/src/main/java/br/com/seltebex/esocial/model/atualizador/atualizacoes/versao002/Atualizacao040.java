/*
 * Drops the CONTRATO table if ddlUtil finds it; when the table is absent no statement reaches the
 * executor and the step ends quietly.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao040 extends AtualizacaoDeBancoBase {

	public Atualizacao040(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		if (this.ddlUtil.existeTabela("CONTRATO")) {
			this.executor.executar("DROP TABLE CONTRATO;");
		}
	}

}
