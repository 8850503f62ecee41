/*
 * Adds the foreign key FK_CNTRBSMVNC, linking CNTSMVIN_TRAB.IDCONTRABSEMVINC to CONTRABSEMVINC. It
 * depends on step 149 having already created CNTSMVIN_TRAB.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao150 extends AtualizacaoDeBancoBase {
	
	public Atualizacao150(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		executor.executar(" ALTER TABLE CNTSMVIN_TRAB ADD CONSTRAINT FK_CNTRBSMVNC FOREIGN KEY (IDCONTRABSEMVINC) REFERENCES CONTRABSEMVINC (IDCONTRABSEMVINC); ");
	}

}
