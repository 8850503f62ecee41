/*
 * Adds a foreign key from DESLIGAMENTO.IDMUDANCACPF to MUDANCACPF; both tables must already exist,
 * and any non-null value already stored must match a key there or the ALTER fails.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao106 extends AtualizacaoDeBancoBase {

	public Atualizacao106(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
    	StringBuilder sql = new StringBuilder();
		sql.append(" ALTER TABLE DESLIGAMENTO ADD CONSTRAINT FK_DSLGMNT_MUDANCACPF FOREIGN KEY (IDMUDANCACPF)");
		sql.append(" REFERENCES MUDANCACPF (IDMUDANCACPF);");

		executor.executar(sql);
	}
}
