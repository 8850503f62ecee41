/*
 * Adds a foreign key from ENDERECO.IDEXTERIOR to ENDERECOEXTERIOR; afterwards any non-null
 * IDEXTERIOR must match an existing foreign address key, and both tables must exist first.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao064 extends AtualizacaoDeBancoBase {

	public Atualizacao064(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		StringBuilder sql = new StringBuilder();

		sql.append(" ALTER TABLE ENDERECO ADD CONSTRAINT FK_ENDERECO_EXTERIOR FOREIGN KEY (IDEXTERIOR) REFERENCES ENDERECOEXTERIOR (IDEXTERIOR);");

		executor.executar(sql);
	}

}
