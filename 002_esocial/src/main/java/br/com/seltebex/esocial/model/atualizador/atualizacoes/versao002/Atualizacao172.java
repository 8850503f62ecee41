/*
 * Adds a foreign key from DESLIGTRABALHOINTERMITENTE.IDDESLIGAMENTO to DESLIGAMENTO. Both tables
 * and columns must already exist, and any stored row without a matching DESLIGAMENTO makes the
 * statement fail.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao172 extends AtualizacaoDeBancoBase {

	public Atualizacao172(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		StringBuilder sql = new StringBuilder();

		sql.append(" ALTER TABLE DESLIGTRABALHOINTERMITENTE ADD CONSTRAINT FK_TRABINTERM_DESLIG FOREIGN KEY (IDDESLIGAMENTO) REFERENCES DESLIGAMENTO (IDDESLIGAMENTO); ");
		
		executor.executar(sql);
		
	}

}
