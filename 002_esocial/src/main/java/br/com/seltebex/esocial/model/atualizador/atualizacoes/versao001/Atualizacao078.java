/*
 * Adds a foreign key from TRABALHADORSEMVINCULO.IDAFASTAMENTO to AFASTAMENTO, so both tables must
 * exist when this runs and any non-null IDAFASTAMENTO must match an existing key.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao078 extends AtualizacaoDeBancoBase {

	public Atualizacao078(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
						
		sql.append(" ALTER TABLE TRABALHADORSEMVINCULO ADD CONSTRAINT FK_TSV_AFASTAMENTO FOREIGN KEY (IDAFASTAMENTO) REFERENCES AFASTAMENTO (IDAFASTAMENTO);");
				
		executor.executar(sql);
	}

}
