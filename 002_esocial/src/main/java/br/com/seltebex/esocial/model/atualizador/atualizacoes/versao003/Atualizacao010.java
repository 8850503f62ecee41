/*
 * Adds a foreign key from CONDICOESAMBIENTAISTRABALHO.IDCONTRABCOMVINC to CONTRABCOMVINC, so both
 * tables must exist; the column stays nullable.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao010 extends AtualizacaoDeBancoBase{
	
	public Atualizacao010(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		executor.executar(" ALTER TABLE CONDICOESAMBIENTAISTRABALHO ADD CONSTRAINT FK_CNDAMBTR_CNTRCOMVINC FOREIGN KEY (IDCONTRABCOMVINC) REFERENCES CONTRABCOMVINC(IDCONTRABCOMVINC); ");
	}
}
