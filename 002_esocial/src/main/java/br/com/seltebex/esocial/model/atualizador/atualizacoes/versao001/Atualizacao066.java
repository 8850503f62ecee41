/*
 * Adds a foreign key from ESTAGIARIO.IDENDERECO to ENDERECONACIONAL.IDNACIONAL, so each stored
 * IDENDERECO must equal an existing national address key; both tables must exist beforehand.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao066 extends AtualizacaoDeBancoBase {

	public Atualizacao066(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		StringBuilder sql = new StringBuilder();

		sql.append(" ALTER TABLE ESTAGIARIO ADD CONSTRAINT FK_ESTAGIARIO_ENDERECO FOREIGN KEY (IDENDERECO) REFERENCES ENDERECONACIONAL (IDNACIONAL);");

		executor.executar(sql);
	}

}
