/*
 * Deletes pendencia rows for arquivo 'S_1070' whose idarquivo matches no informacaoprocesso id. A
 * NULL idarquivo makes NOT IN unknown, so such rows remain.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao049 extends AtualizacaoDeBancoBase {


	public Atualizacao049(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		sql.append(" Delete from pendencia where pendencia.arquivo = 'S_1070' and pendencia.idarquivo not in (select informacaoprocesso.idinformacaoprocesso from informacaoprocesso); ");	
		executor.executar(sql);
	}
}
