/*
 * Adds FK_ENDERECO_PESSOA so each ENDERECO.IDPESSOA must match a PESSOA row; it needs both tables
 * present, as created by Atualizacao043 and Atualizacao046.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao047 extends AtualizacaoDeBancoBase {

	public Atualizacao047(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		sql.append(" ALTER TABLE ENDERECO ADD CONSTRAINT FK_ENDERECO_PESSOA FOREIGN KEY (IDPESSOA) REFERENCES PESSOA (IDPESSOA); ");
		
		this.executor.executar(sql);
	}
	
}
