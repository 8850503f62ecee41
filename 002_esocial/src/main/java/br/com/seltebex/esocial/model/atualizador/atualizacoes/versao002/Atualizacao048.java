/*
 * Adds FK_ENDERECO_NACIONAL on ENDERECO.IDENDERECONACIONAL; because the column is nullable, rows
 * with a null value pass, while any non-null value must exist in ENDERECONACIONAL.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao048 extends AtualizacaoDeBancoBase {

	public Atualizacao048(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		sql.append(" ALTER TABLE ENDERECO ADD CONSTRAINT FK_ENDERECO_NACIONAL FOREIGN KEY (IDENDERECONACIONAL) REFERENCES ENDERECONACIONAL (IDENDERECONACIONAL); ");
		
		this.executor.executar(sql);
	}
	
}
