/*
 * Adds a foreign key from ENDERECO.IDNACIONAL to ENDERECONACIONAL, so both tables must already
 * exist; a null IDNACIONAL is still allowed by the column.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao063 extends AtualizacaoDeBancoBase {

	public Atualizacao063(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		StringBuilder sql = new StringBuilder();

		sql.append(" ALTER TABLE ENDERECO ADD CONSTRAINT FK_ENDERECO_NACIONAL FOREIGN KEY (IDNACIONAL) REFERENCES ENDERECONACIONAL (IDNACIONAL);");

		executor.executar(sql);
	}

}
