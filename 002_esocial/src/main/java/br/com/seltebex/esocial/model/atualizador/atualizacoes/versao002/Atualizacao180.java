/*
 * Adds a foreign key from BENEFICIARIO_BENEFICIO.IDBENEFICIARIO to BENEFICIARIO.IDBENEFICIARIO.
 * That table and column must already exist, and every stored link must point at an existing
 * beneficiary.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao180 extends AtualizacaoDeBancoBase {

	public Atualizacao180(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {

		executor.executar(" ALTER TABLE BENEFICIARIO_BENEFICIO ADD CONSTRAINT FK_VINC_BNFCIAR FOREIGN KEY (IDBENEFICIARIO) REFERENCES BENEFICIARIO(IDBENEFICIARIO); ");
		
	}

}
