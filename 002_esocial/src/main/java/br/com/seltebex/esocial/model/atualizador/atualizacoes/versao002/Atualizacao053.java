/*
 * Adds FK_TRABALHADOR_PESSOA, making each TRABALHADOR.IDPESSOA reference an existing PESSOA row;
 * PESSOA comes from Atualizacao043 and TRABALHADOR from Atualizacao052.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao053 extends AtualizacaoDeBancoBase {

	public Atualizacao053(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		sql.append(" ALTER TABLE TRABALHADOR ADD CONSTRAINT FK_TRABALHADOR_PESSOA FOREIGN KEY (IDPESSOA) REFERENCES PESSOA (IDPESSOA); ");
		
		this.executor.executar(sql);
	}
	
}
