/*
 * Adds the foreign key from TERMINOBENEFICIO.IDBENEFICIO to BENEFICIO. It requires Atualizacao177
 * and 181 to have run first, and rows with a null IDBENEFICIO are not checked.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao182 extends AtualizacaoDeBancoBase {

	public Atualizacao182(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		executor.executar(" ALTER TABLE TERMINOBENEFICIO ADD CONSTRAINT FK_TERMINO_BENEFICIO FOREIGN KEY (IDBENEFICIO) REFERENCES BENEFICIO(IDBENEFICIO); ");

	}

}
