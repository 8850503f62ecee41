/*
 * Adds the foreign key from CONSIGNADOFGTS.IDDESLIGAMENTO to DESLIGAMENTO; it needs the tables
 * from Atualizacao103 and Atualizacao112, and existing rows must all reference real DESLIGAMENTO
 * keys.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao113 extends AtualizacaoDeBancoBase {

	public Atualizacao113(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
    	StringBuilder sql = new StringBuilder();
		sql.append(" ALTER TABLE CONSIGNADOFGTS ADD CONSTRAINT FK_CONSIGNADFGTS_DESLIGAMENTO FOREIGN KEY (IDDESLIGAMENTO)");
		sql.append(" REFERENCES DESLIGAMENTO (IDDESLIGAMENTO);");

		executor.executar(sql);
	}
}
