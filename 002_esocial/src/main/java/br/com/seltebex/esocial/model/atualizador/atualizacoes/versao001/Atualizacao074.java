/*
 * Adds a foreign key from TRABALHADORSEMVINCULO.IDCEDIDO to CEDIDO, so both tables must exist when
 * this runs and any non-null IDCEDIDO must match an existing CEDIDO key.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao074 extends AtualizacaoDeBancoBase {

	public Atualizacao074(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
						
		sql.append(" ALTER TABLE TRABALHADORSEMVINCULO ADD CONSTRAINT FK_TSV_CEDIDO FOREIGN KEY (IDCEDIDO) REFERENCES CEDIDO (IDCEDIDO);");
				
		executor.executar(sql);
	}

}
