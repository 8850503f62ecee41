/*
 * Adds a foreign key from TRABALHADORSEMVINCULO.IDMANDATOELETIVO to MANDATOELETIVO, so both tables
 * must exist when this runs and any non-null IDMANDATOELETIVO must match an existing key.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao075 extends AtualizacaoDeBancoBase {

	public Atualizacao075(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
						
		sql.append(" ALTER TABLE TRABALHADORSEMVINCULO ADD CONSTRAINT FK_TSV_MANDATOELETIVO FOREIGN KEY (IDMANDATOELETIVO) REFERENCES MANDATOELETIVO (IDMANDATOELETIVO);");
				
		executor.executar(sql);
	}

}
