/*
 * Adds FK_DEPENDENTE_PESSOA so every DEPENDENTE.IDPESSOA, which is NOT NULL, must name an existing
 * PESSOA; both tables come from Atualizacao043 and Atualizacao050.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao051 extends AtualizacaoDeBancoBase {

	public Atualizacao051(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		sql.append(" ALTER TABLE DEPENDENTE ADD CONSTRAINT FK_DEPENDENTE_PESSOA FOREIGN KEY (IDPESSOA) REFERENCES PESSOA (IDPESSOA); ");
		
		this.executor.executar(sql);
	}
	
}
