/*
 * Adds foreign key XFKCBOOCUP_FAM from CBOOCUPACAO.IDFAMILIA to CBOFAMILIA; occupation rows whose
 * IDFAMILIA has no matching family make the ALTER fail.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao094 extends AtualizacaoDeBancoBase {

	public Atualizacao094(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		executor.executar(" ALTER TABLE CBOOCUPACAO ADD CONSTRAINT XFKCBOOCUP_FAM FOREIGN KEY (IDFAMILIA) REFERENCES CBOFAMILIA (IDFAMILIA); ");
	}
}
