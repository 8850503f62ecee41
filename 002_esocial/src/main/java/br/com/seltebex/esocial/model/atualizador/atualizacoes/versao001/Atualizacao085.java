/*
 * Adds the foreign key from DEMONSTRATIVOVALORESDEVIDO.IDVERBARESCISAO to VERBARESCISAO. Because
 * the column is NOT NULL, every row must then reference an existing VERBARESCISAO key.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao085 extends AtualizacaoDeBancoBase {

	public Atualizacao085(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
						
		sql.append(" ALTER TABLE DEMONSTRATIVOVALORESDEVIDO ADD CONSTRAINT FK_DEMVALORDVD_VERBARESCISAO FOREIGN KEY (IDVERBARESCISAO) REFERENCES VERBARESCISAO (IDVERBARESCISAO);");
				
		executor.executar(sql);
	}

}
