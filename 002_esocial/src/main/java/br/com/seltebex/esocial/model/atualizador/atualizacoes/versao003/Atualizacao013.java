/*
 * Adds a foreign key from JSONARQUIVO.IDCOMUNICACAOACIDENTETRABALHO to
 * COMUNICACAOACIDENTETRABALHO, so the tables from Atualizacao003 and Atualizacao012 must already
 * exist.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao013 extends AtualizacaoDeBancoBase{
	
	public Atualizacao013(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		executor.executar(" ALTER TABLE JSONARQUIVO ADD CONSTRAINT FK_JSON_CAT FOREIGN KEY (IDCOMUNICACAOACIDENTETRABALHO) REFERENCES COMUNICACAOACIDENTETRABALHO(IDCOMUNICACAOACIDENTETRABALHO) ");
	}
}
