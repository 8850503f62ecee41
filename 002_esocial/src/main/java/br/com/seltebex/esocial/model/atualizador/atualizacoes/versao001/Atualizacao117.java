/*
 * Adds the foreign key from BENEF_DEPEND.IDBENEFICIARIO to BENEFICIARIO, passing a plain String to
 * the executor instead of a StringBuilder.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao117 extends AtualizacaoDeBancoBase {

	public Atualizacao117(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		executor.executar(" ALTER TABLE BENEF_DEPEND ADD CONSTRAINT FK_BENEF FOREIGN KEY (IDBENEFICIARIO) REFERENCES BENEFICIARIO (IDBENEFICIARIO);");
	}
}
