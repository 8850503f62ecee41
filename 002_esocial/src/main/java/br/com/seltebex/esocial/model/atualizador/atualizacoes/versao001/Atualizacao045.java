/*
 * Deletes pendencia rows for arquivo 'S_1000' whose idarquivo matches no informacaoempregador id.
 * Rows with a NULL idarquivo stay, because NULL NOT IN (...) is never true.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao045 extends AtualizacaoDeBancoBase {


	public Atualizacao045(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		sql.append(" Delete from pendencia where pendencia.arquivo = 'S_1000' and pendencia.idarquivo not in (select informacaoempregador.idinformacaoempregador from informacaoempregador); ");	
		executor.executar(sql);
	}
}
