/*
 * Deletes pendencia rows for arquivo 'S_1005' whose idarquivo matches no estabelecimento id. A
 * NULL idarquivo never satisfies NOT IN, so those rows are kept.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao046 extends AtualizacaoDeBancoBase {


	public Atualizacao046(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		sql.append(" Delete from pendencia where pendencia.arquivo = 'S_1005' and pendencia.idarquivo not in (select estabelecimento.idestabelecimento from estabelecimento); ");	
		executor.executar(sql);
	}
}
