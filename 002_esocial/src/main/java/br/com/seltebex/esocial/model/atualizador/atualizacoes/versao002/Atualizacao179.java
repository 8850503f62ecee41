/*
 * Adds a foreign key so that each BENEFICIARIO_BENEFICIO.IDBENEFICIO must match a BENEFICIO row.
 * It requires Atualizacao177 and 178 to have created both tables.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao179 extends AtualizacaoDeBancoBase {

	public Atualizacao179(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		executor.executar(" ALTER TABLE BENEFICIARIO_BENEFICIO ADD CONSTRAINT FK_VINC_BNFCIO FOREIGN KEY (IDBENEFICIO) REFERENCES BENEFICIO(IDBENEFICIO); ");
		
	}

}
