/*
 * Adds FK_ENDERECO_EXTERIOR from ENDERECO.IDENDERECOEXTERIOR to ENDERECOEXTERIOR; a null id is
 * allowed, and it requires both tables, created by Atualizacao045 and Atualizacao046, to exist
 * first.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao049 extends AtualizacaoDeBancoBase {

	public Atualizacao049(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		sql.append(" ALTER TABLE ENDERECO ADD CONSTRAINT FK_ENDERECO_EXTERIOR FOREIGN KEY (IDENDERECOEXTERIOR) REFERENCES ENDERECOEXTERIOR (IDENDERECOEXTERIOR); ");
		
		this.executor.executar(sql);
	}
	
}
