/*
 * Adds a foreign key from TRABALHADORSEMVINCULO.IDMUDANCACPF to MUDANCACPF, so both tables must
 * exist when this runs and any non-null IDMUDANCACPF must match an existing key.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao077 extends AtualizacaoDeBancoBase {

	public Atualizacao077(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
						
		sql.append(" ALTER TABLE TRABALHADORSEMVINCULO ADD CONSTRAINT FK_TSV_MUDANCACPF FOREIGN KEY (IDMUDANCACPF) REFERENCES MUDANCACPF (IDMUDANCACPF);");
				
		executor.executar(sql);
	}

}
