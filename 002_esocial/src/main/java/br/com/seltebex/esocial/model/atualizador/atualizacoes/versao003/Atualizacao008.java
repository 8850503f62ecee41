/*
 * Adds a foreign key from MONITSAUDETRABALHADOR.IDCONTRABSEMVINC to CONTRABSEMVINC, so both tables
 * must exist; the column stays nullable.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao008 extends AtualizacaoDeBancoBase{
	
	public Atualizacao008(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		executor.executar(" ALTER TABLE MONITSAUDETRABALHADOR ADD CONSTRAINT FK_MST_CNTRSEMVINC FOREIGN KEY (IDCONTRABSEMVINC) REFERENCES CONTRABSEMVINC(IDCONTRABSEMVINC); ");
	}
}
