/*
 * Adds foreign key XFKCBOFAM_SUBG from CBOFAMILIA.IDSUBGRP to CBOSUBGRP, which needs both tables,
 * created by Atualizacao089 and Atualizacao091, to exist beforehand.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao092 extends AtualizacaoDeBancoBase {

	public Atualizacao092(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		executor.executar(" ALTER TABLE CBOFAMILIA ADD CONSTRAINT XFKCBOFAM_SUBG FOREIGN KEY (IDSUBGRP) REFERENCES CBOSUBGRP (IDSUBGRP); ");
	}
}
