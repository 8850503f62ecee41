/*
 * Adds foreign key FK_PROCESSO_RUBRICA so each RUBRICAPROCESSO.IDRUBRICA must match a
 * RUBRICA.IDRUBRICA. Both tables must already exist, and so must the IDRUBRICA columns.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao063 extends AtualizacaoDeBancoBase {

	public Atualizacao063(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		executor.executar(" ALTER TABLE RUBRICAPROCESSO ADD CONSTRAINT FK_PROCESSO_RUBRICA FOREIGN KEY (IDRUBRICA) REFERENCES RUBRICA(IDRUBRICA); ");
	}

}
