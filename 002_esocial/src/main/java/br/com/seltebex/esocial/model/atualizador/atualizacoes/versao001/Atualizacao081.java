/*
 * Adds the foreign key from REMUNERACAOOUTROEMPREGO.IDINFOMULTIPLOSVINCULOS to
 * INFOMULTIPLOSVINCULOS. Because the column is NOT NULL, every row must then point at an existing
 * INFOMULTIPLOSVINCULOS key.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao081 extends AtualizacaoDeBancoBase {

	public Atualizacao081(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
						
		sql.append(" ALTER TABLE REMUNERACAOOUTROEMPREGO ADD CONSTRAINT FK_RMNRCOUTREMPRG_INFOMUTVIN FOREIGN KEY (IDINFOMULTIPLOSVINCULOS) REFERENCES INFOMULTIPLOSVINCULOS (IDINFOMULTIPLOSVINCULOS);");
				
		executor.executar(sql);
	}

}
