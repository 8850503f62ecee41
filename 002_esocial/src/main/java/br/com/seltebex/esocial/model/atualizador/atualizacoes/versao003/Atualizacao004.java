/*
 * Adds a foreign key from COMUNICACAOACIDENTETRABALHO.IDCONTRABCOMVINC to CONTRABCOMVINC, so both
 * tables must exist; the column stays nullable.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao004 extends AtualizacaoDeBancoBase{
	
	public Atualizacao004(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		executor.executar(" ALTER TABLE COMUNICACAOACIDENTETRABALHO ADD CONSTRAINT FK_CAT_CNTRCOMVINC FOREIGN KEY (IDCONTRABCOMVINC) REFERENCES CONTRABCOMVINC(IDCONTRABCOMVINC); ");
	}
}
