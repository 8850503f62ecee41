/*
 * Adds foreign key XFKSUBGRP_SGP from CBOSUBGRP.IDSUBGRPPRINCIPAL to CBOSUBGRPPRINCIPAL; any
 * stored value without a matching parent row makes the ALTER fail.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao090 extends AtualizacaoDeBancoBase {

	public Atualizacao090(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		executor.executar(" ALTER TABLE CBOSUBGRP ADD CONSTRAINT XFKSUBGRP_SGP FOREIGN KEY (IDSUBGRPPRINCIPAL) REFERENCES CBOSUBGRPPRINCIPAL (IDSUBGRPPRINCIPAL); ");
	}

}
