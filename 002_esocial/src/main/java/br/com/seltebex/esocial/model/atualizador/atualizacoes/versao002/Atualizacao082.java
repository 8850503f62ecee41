/*
 * Links CONTRABSEMVINC.IDDIRIGSINDICAL to DIRIGSINDICAL by a foreign key; the ALTER fails if
 * existing rows already hold an IDDIRIGSINDICAL absent from DIRIGSINDICAL.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao082 extends AtualizacaoDeBancoBase {

	public Atualizacao082(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		executor.executar(" ALTER TABLE CONTRABSEMVINC ADD CONSTRAINT FK_CNTRSMVNC_DSD FOREIGN KEY (IDDIRIGSINDICAL) REFERENCES DIRIGSINDICAL(IDDIRIGSINDICAL); ");
	}

}
