/*
 * Adds a foreign key from TRABALHADORSEMVINCULO.IDCARGOFUNCAO to CARGOFUNCAO, so both tables must
 * exist when this runs and any non-null IDCARGOFUNCAO must match an existing key.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao070 extends AtualizacaoDeBancoBase {

	public Atualizacao070(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
						
		sql.append(" ALTER TABLE TRABALHADORSEMVINCULO ADD CONSTRAINT FK_TSV_CARGOFUNCAO FOREIGN KEY (IDCARGOFUNCAO) REFERENCES CARGOFUNCAO (IDCARGOFUNCAO);");
				
		executor.executar(sql);
	}

}
