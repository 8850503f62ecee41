/*
 * Adds a foreign key from TRABALHADORSEMVINCULO.IDFGTS to FGTS, so both tables must exist when
 * this runs and any non-null IDFGTS must match an existing FGTS key.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao072 extends AtualizacaoDeBancoBase {

	public Atualizacao072(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
						
		sql.append(" ALTER TABLE TRABALHADORSEMVINCULO ADD CONSTRAINT FK_TSV_FGTS FOREIGN KEY (IDFGTS) REFERENCES FGTS (IDFGTS);");
				
		executor.executar(sql);
	}

}
