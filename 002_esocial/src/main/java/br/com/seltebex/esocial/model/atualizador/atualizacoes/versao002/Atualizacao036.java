package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao036 extends AtualizacaoDeBancoBase {

	public Atualizacao036(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		// The existence check skips the drop on a database where PROFISSIONAL is already gone,
		// instead of failing.
		if (this.ddlUtil.existeTabela("PROFISSIONAL")) {
			this.executor.executar("DROP TABLE PROFISSIONAL;");
		}
	}

}
