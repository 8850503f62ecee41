/*
 * Adds the foreign key from DESLIGAMENTOOBSERVACAO.IDDESLIGAMENTO to DESLIGAMENTO; both tables
 * must already exist, and every stored note must reference a real DESLIGAMENTO key.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao111 extends AtualizacaoDeBancoBase {

	public Atualizacao111(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
    	StringBuilder sql = new StringBuilder();
		sql.append(" ALTER TABLE DESLIGAMENTOOBSERVACAO ADD CONSTRAINT FK_OBSERVACAO_DESLIGAMENTO FOREIGN KEY (IDDESLIGAMENTO)");
		sql.append(" REFERENCES DESLIGAMENTO (IDDESLIGAMENTO);");

		executor.executar(sql);
	}
}
