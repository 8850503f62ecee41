/*
 * Adds a foreign key from TRABALHADORSEMVINCULO.IDREMUNERACAO to REMUNERACAO, so both tables must
 * exist when this runs and any non-null IDREMUNERACAO must match an existing key.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao071 extends AtualizacaoDeBancoBase {

	public Atualizacao071(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
						
		sql.append(" ALTER TABLE TRABALHADORSEMVINCULO ADD CONSTRAINT FK_TSV_REMUNERACAO FOREIGN KEY (IDREMUNERACAO) REFERENCES REMUNERACAO (IDREMUNERACAO);");
				
		executor.executar(sql);
	}

}
