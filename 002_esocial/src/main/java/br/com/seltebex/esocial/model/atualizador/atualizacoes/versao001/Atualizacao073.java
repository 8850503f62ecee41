/*
 * Adds a foreign key from TRABALHADORSEMVINCULO.IDDIRIGENTESINDICAL to DIRIGENTESINDICAL, so both
 * tables must exist when this runs and any non-null IDDIRIGENTESINDICAL must match an existing
 * key.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao073 extends AtualizacaoDeBancoBase {

	public Atualizacao073(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
						
		sql.append(" ALTER TABLE TRABALHADORSEMVINCULO ADD CONSTRAINT FK_TSV_DIRIGENTESINDICAL FOREIGN KEY (IDDIRIGENTESINDICAL) REFERENCES DIRIGENTESINDICAL (IDDIRIGENTESINDICAL);");
				
		executor.executar(sql);
	}

}
