/*
 * Adds a foreign key from DESLIGAMENTO.IDSUCESSAOVINCULO to SUCESSAOVINCULO; both tables must
 * already exist, and any non-null value already in the column must match a key there or the ALTER
 * fails.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao104 extends AtualizacaoDeBancoBase {

	public Atualizacao104(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
    	StringBuilder sql = new StringBuilder();
		sql.append(" ALTER TABLE DESLIGAMENTO ADD CONSTRAINT FK_DSLGMNT_SUCESSAOVINCULO FOREIGN KEY (IDSUCESSAOVINCULO)");
		sql.append(" REFERENCES SUCESSAOVINCULO (IDSUCESSAOVINCULO);");

		executor.executar(sql);
	}
}
