/*
 * Passes table AFASTAMENTOTEMPORARIO and column CODIGOCATEGORIA to executor.setaCampoComoNaoNulo.
 * No SQL is written here, so the statement's form comes from the executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao050 extends AtualizacaoDeBancoBase {


	public Atualizacao050(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		executor.setaCampoComoNaoNulo("AFASTAMENTOTEMPORARIO", "CODIGOCATEGORIA");
	}
}
