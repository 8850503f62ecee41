/*
 * Adds a foreign key from TRABALHADORSEMVINCULO.IDESTAGIARIO to ESTAGIARIO, so both tables must
 * exist when this runs and any non-null IDESTAGIARIO must match an existing key.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao076 extends AtualizacaoDeBancoBase {

	public Atualizacao076(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
						
		sql.append(" ALTER TABLE TRABALHADORSEMVINCULO ADD CONSTRAINT FK_TSV_ESTAGIARIO FOREIGN KEY (IDESTAGIARIO) REFERENCES ESTAGIARIO (IDESTAGIARIO);");
				
		executor.executar(sql);
	}

}
