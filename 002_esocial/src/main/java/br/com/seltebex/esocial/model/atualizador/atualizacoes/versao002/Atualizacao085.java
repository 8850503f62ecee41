/*
 * Adds a foreign key from CONTRABSEMVINC.IDESTAGIARIO to ESTAGIARIO, so the database rejects any
 * non-null IDESTAGIARIO in that table without a matching ESTAGIARIO row.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao085 extends AtualizacaoDeBancoBase {
	public Atualizacao085 (Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}
	
	@Override
	public void processar() {
		executor.executar(" ALTER TABLE CONTRABSEMVINC ADD CONSTRAINT FK_CNTRSMVNC_EST FOREIGN KEY (IDESTAGIARIO) REFERENCES ESTAGIARIO(IDESTAGIARIO); ");
	}
}
