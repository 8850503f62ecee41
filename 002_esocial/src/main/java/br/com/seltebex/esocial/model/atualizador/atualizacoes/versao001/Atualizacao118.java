/*
 * Adds the foreign key from BENEF_DEPEND.IDDEPENDENTE to DEPENDENTE; both tables must exist, and
 * any stored link must name a real dependent.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao118 extends AtualizacaoDeBancoBase {

	public Atualizacao118(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		executor.executar(" ALTER TABLE BENEF_DEPEND ADD CONSTRAINT FK_DEPEN FOREIGN KEY (IDDEPENDENTE) REFERENCES DEPENDENTE (IDDEPENDENTE);");
	}
}
