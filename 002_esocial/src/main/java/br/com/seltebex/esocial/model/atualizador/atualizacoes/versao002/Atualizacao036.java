package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao036 extends AtualizacaoDeBancoBase {

	public Atualizacao036(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		// The existence checks skip a drop on a database where the table is already gone, instead
		// of failing. PROFISSIONALDEPENDENTE references PROFISSIONAL, so it goes first.
		if (this.ddlUtil.existeTabela("PROFISSIONALDEPENDENTE")) {
			this.executor.executar("DROP TABLE PROFISSIONALDEPENDENTE;");
		}
		if (this.ddlUtil.existeTabela("PROFISSIONAL")) {
			this.executor.executar("DROP TABLE PROFISSIONAL;");
		}
	}

}
