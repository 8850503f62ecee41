/*
 * Links each TRABALHADORSUBSTITUIDO row to its TRABALHADORTEMPORARIO row with a foreign key, added
 * by one ALTER TABLE statement.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao105 extends AtualizacaoDeBancoBase {

	public Atualizacao105(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		
		StringBuilder sql = new StringBuilder();
		// Both tables must already exist, and every IDTRABALHADORTEMPORARIO value already stored
		// in TRABALHADORSUBSTITUIDO must match a temporary worker, or the constraint cannot be
		// added.
		sql.append(" ALTER TABLE TRABALHADORSUBSTITUIDO ADD CONSTRAINT FK_TRABSUB_TRABTEMP FOREIGN KEY (IDTRABALHADORTEMPORARIO) REFERENCES TRABALHADORTEMPORARIO (IDTRABALHADORTEMPORARIO); ");
		
		executor.executar(sql);
	}
}
