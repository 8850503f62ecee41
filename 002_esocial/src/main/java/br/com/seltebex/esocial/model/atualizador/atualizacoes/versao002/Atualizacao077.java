/*
 * Adds foreign key FK_ESTAG_END from ESTAGIARIO.IDENDERECONACIONAL to ENDERECONACIONAL. It relies
 * on Atualizacao076 having created ESTAGIARIO.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao077 extends AtualizacaoDeBancoBase {
	
	public Atualizacao077(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		// Null addresses stay allowed; the key checks only non-null values.
		executor.executar(" ALTER TABLE ESTAGIARIO ADD CONSTRAINT FK_ESTAG_END FOREIGN KEY (IDENDERECONACIONAL) REFERENCES ENDERECONACIONAL (IDENDERECONACIONAL); ");
	}

}
