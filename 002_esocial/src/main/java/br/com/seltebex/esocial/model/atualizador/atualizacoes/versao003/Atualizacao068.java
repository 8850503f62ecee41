/*
 * Links each LOGENVIOLOTEITEM to its LOGENVIOLOTE. Atualizacao066 and Atualizacao067 must have
 * created both tables, and any existing item rows must point at existing lots.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao068 extends AtualizacaoDeBancoBase {

	public Atualizacao068(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		executor.executar(" ALTER TABLE LOGENVIOLOTEITEM ADD CONSTRAINT FK_LOG_LOTE_LOTEITEM FOREIGN KEY (IDLOGENVIOLOTE) REFERENCES LOGENVIOLOTE(IDLOGENVIOLOTE); ");
	}

}
