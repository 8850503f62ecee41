/*
 * Adds the foreign key from VERBARESCISAO.IDINFOMULTIPLOSVINCULOS to INFOMULTIPLOSVINCULOS.
 * Because the column is nullable, rows without a link still pass, while any value that is set must
 * match an existing key.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao083 extends AtualizacaoDeBancoBase {

	public Atualizacao083(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
						
		sql.append(" ALTER TABLE VERBARESCISAO ADD CONSTRAINT FK_VERBARESCISAO_INFOMUTVIN FOREIGN KEY (IDINFOMULTIPLOSVINCULOS) REFERENCES INFOMULTIPLOSVINCULOS (IDINFOMULTIPLOSVINCULOS);");
				
		executor.executar(sql);
	}

}
