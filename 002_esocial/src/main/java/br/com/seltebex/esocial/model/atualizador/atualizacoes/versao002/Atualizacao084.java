/*
 * Ties CONTRABSEMVINC.IDMANDELETIVO to MANDELETIVO through a foreign key, after which the database
 * rejects writes carrying a non-null IDMANDELETIVO with no matching row.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao084 extends AtualizacaoDeBancoBase {
	public Atualizacao084 (Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}
	
	@Override
	public void processar() {
		executor.executar(" ALTER TABLE CONTRABSEMVINC ADD CONSTRAINT FK_CNTRSMVNC_MEL FOREIGN KEY (IDMANDELETIVO) REFERENCES MANDELETIVO(IDMANDELETIVO); ");
	}
}
