/*
 * Adds the foreign key from REATIVACAOBENEFICIO.IDBENEFICIO to BENEFICIO. It needs Atualizacao177
 * and 183 to have run, and null IDBENEFICIO values pass unchecked.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao184 extends AtualizacaoDeBancoBase {

	public Atualizacao184(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		executor.executar(" ALTER TABLE REATIVACAOBENEFICIO ADD CONSTRAINT FK_REATIVACAO_BENEFICIO FOREIGN KEY (IDBENEFICIO) REFERENCES BENEFICIO(IDBENEFICIO); ");
		
	}

}
