/*
 * Adds a foreign key from DESLIGAMENTO.IDVERBARESCISAO to VERBARESCISAO; both tables must already
 * exist, and any non-null value already stored must match a key there or the ALTER fails.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao107 extends AtualizacaoDeBancoBase {

	public Atualizacao107(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
    	StringBuilder sql = new StringBuilder();
		sql.append(" ALTER TABLE DESLIGAMENTO ADD CONSTRAINT FK_DSLGMNT_VERBARESCISAO FOREIGN KEY (IDVERBARESCISAO)");
		sql.append(" REFERENCES VERBARESCISAO (IDVERBARESCISAO);");

		executor.executar(sql);
	}
}
