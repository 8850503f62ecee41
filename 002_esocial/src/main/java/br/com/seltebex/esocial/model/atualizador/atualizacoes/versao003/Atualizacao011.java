/*
 * Adds a foreign key from CONDICOESAMBIENTAISTRABALHO.IDCONTRABSEMVINC to CONTRABSEMVINC, so both
 * tables must exist; the column stays nullable.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao011 extends AtualizacaoDeBancoBase{
	
	public Atualizacao011(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		executor.executar(" ALTER TABLE CONDICOESAMBIENTAISTRABALHO ADD CONSTRAINT FK_CNDAMBTR_CNTRSEMVINC FOREIGN KEY (IDCONTRABSEMVINC) REFERENCES CONTRABSEMVINC(IDCONTRABSEMVINC); ");
	}
}
