/*
 * Adds a foreign key from DESLIGOBSERVACAO.IDDESLIGAMENTO to DESLIGAMENTO. Both tables must
 * already exist, and any stored row without a matching DESLIGAMENTO makes the statement fail.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao173 extends AtualizacaoDeBancoBase {

	public Atualizacao173(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		StringBuilder sql = new StringBuilder();

		sql.append(" ALTER TABLE DESLIGOBSERVACAO ADD CONSTRAINT FK_OBSERVACAO_DESLIG FOREIGN KEY (IDDESLIGAMENTO) REFERENCES DESLIGAMENTO (IDDESLIGAMENTO); ");

		executor.executar(sql);

	}

}
