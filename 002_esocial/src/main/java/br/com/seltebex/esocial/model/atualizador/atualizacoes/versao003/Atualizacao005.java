/*
 * Adds a foreign key from COMUNICACAOACIDENTETRABALHO.IDCONTRABSEMVINC to CONTRABSEMVINC, so both
 * tables must exist; the column stays nullable.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao005 extends AtualizacaoDeBancoBase{
	
	public Atualizacao005(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		executor.executar(" ALTER TABLE COMUNICACAOACIDENTETRABALHO ADD CONSTRAINT FK_CAT_CNTRSEMVINC FOREIGN KEY (IDCONTRABSEMVINC) REFERENCES CONTRABSEMVINC(IDCONTRABSEMVINC); ");
	}
}
