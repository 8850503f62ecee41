/*
 * Adds foreign key FK_CNTRSMVNC_CED from CONTRABSEMVINC.IDCEDIDO to CEDIDO; existing rows with a
 * non-null IDCEDIDO not found in CEDIDO make the ALTER fail.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao083 extends AtualizacaoDeBancoBase {
	public Atualizacao083 (Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}
	
	@Override
	public void processar() {
		executor.executar(" ALTER TABLE CONTRABSEMVINC ADD CONSTRAINT FK_CNTRSMVNC_CED FOREIGN KEY (IDCEDIDO) REFERENCES CEDIDO(IDCEDIDO); ");
	}
}
