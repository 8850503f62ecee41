/*
 * Adds the foreign key from INFOINTERMITENTE.IDDESLIGAMENTO to DESLIGAMENTO; it needs both tables
 * from Atualizacao103 and Atualizacao108, and every existing row must point at a real DESLIGAMENTO
 * key.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao109 extends AtualizacaoDeBancoBase {

	public Atualizacao109(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
    	StringBuilder sql = new StringBuilder();
		sql.append(" ALTER TABLE INFOINTERMITENTE ADD CONSTRAINT FK_INFOINTRMTNT_DESLIGAMENTO FOREIGN KEY (IDDESLIGAMENTO)");
		sql.append(" REFERENCES DESLIGAMENTO (IDDESLIGAMENTO);");

		executor.executar(sql);
	}
}
