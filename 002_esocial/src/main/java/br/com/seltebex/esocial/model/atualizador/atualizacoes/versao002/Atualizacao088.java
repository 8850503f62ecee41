/*
 * Adds foreign key XFKSUBGRPR_GG from CBOSUBGRPPRINCIPAL.IDGRANDEGRP to CBOGRANDEGRP, so both
 * tables, created by Atualizacao086 and Atualizacao087, must already exist.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao088 extends AtualizacaoDeBancoBase {

	public Atualizacao088(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		executor.executar(" ALTER TABLE CBOSUBGRPPRINCIPAL ADD CONSTRAINT XFKSUBGRPR_GG FOREIGN KEY (IDGRANDEGRP) REFERENCES CBOGRANDEGRP (IDGRANDEGRP); ");
	}
}
