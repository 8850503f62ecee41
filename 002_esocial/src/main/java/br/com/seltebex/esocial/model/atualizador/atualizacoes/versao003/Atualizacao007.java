/*
 * Adds a foreign key from MONITSAUDETRABALHADOR.IDCONTRABCOMVINC to CONTRABCOMVINC, so both tables
 * must exist; the column stays nullable.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao007 extends AtualizacaoDeBancoBase{
	
	public Atualizacao007(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		executor.executar(" ALTER TABLE MONITSAUDETRABALHADOR ADD CONSTRAINT FK_MST_CNTRCOMVINC FOREIGN KEY (IDCONTRABCOMVINC) REFERENCES CONTRABCOMVINC(IDCONTRABCOMVINC); ");
	}
}
