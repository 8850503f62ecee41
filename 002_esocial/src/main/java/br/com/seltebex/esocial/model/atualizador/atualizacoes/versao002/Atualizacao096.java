/*
 * Adds foreign key XFKCBOSIN_OCUP from CBOSINONIMO.IDOCUPACAO to CBOOCUPACAO, the last link of the
 * chain, requiring Atualizacao093 and Atualizacao095 to have created both tables.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao096 extends AtualizacaoDeBancoBase {

	public Atualizacao096(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		executor.executar(" ALTER TABLE CBOSINONIMO ADD CONSTRAINT XFKCBOSIN_OCUP FOREIGN KEY (IDOCUPACAO) REFERENCES CBOOCUPACAO (IDOCUPACAO); ");
	}
}
