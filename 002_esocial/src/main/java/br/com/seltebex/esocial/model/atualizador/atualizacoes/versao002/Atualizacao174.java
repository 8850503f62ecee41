/*
 * Adds the foreign key from DESLIGCONSIGFGTS.IDDESLIGAMENTO to DESLIGAMENTO. It needs the table
 * created by Atualizacao170, so it must run after that update.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao174 extends AtualizacaoDeBancoBase {

	public Atualizacao174(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		StringBuilder sql = new StringBuilder();

		sql.append(" ALTER TABLE DESLIGCONSIGFGTS ADD CONSTRAINT FK_CONSIGFGTS_DESLIG FOREIGN KEY (IDDESLIGAMENTO) REFERENCES DESLIGAMENTO (IDDESLIGAMENTO); ");

		executor.executar(sql);

	}

}
