/*
 * Adds an IDREGISTRORECEPCAO column, typed by ddlUtil.getUUID(), to INFORMACAOPROCESSO, along with
 * a foreign key to REGISTRORECEPCAO, in one ALTER TABLE statement.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao052 extends AtualizacaoDeBancoBase {


	public Atualizacao052(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		sql.append(" ALTER TABLE INFORMACAOPROCESSO ADD COLUMN	IDREGISTRORECEPCAO "+ddlUtil.getUUID()+", ");			
		// The new column is nullable, so existing rows get NULL and pass the foreign key.
		// REGISTRORECEPCAO must already exist for the key to be created.
		sql.append(" ADD CONSTRAINT FK_PROCESSO_REGISTRORECEPCAO FOREIGN KEY (IDREGISTRORECEPCAO) REFERENCES REGISTRORECEPCAO (IDREGISTRORECEPCAO) ");
		executor.executar(sql);	
	}
}
