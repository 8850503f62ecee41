/*
 * Deletes pendencia rows for arquivo 'S_1020' whose idarquivo matches no lotacaotributaria id.
 * Rows with a NULL idarquivo are left alone, because NOT IN is never true for NULL.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao048 extends AtualizacaoDeBancoBase {


	public Atualizacao048(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		sql.append(" Delete from pendencia where pendencia.arquivo = 'S_1020' and pendencia.idarquivo not in (select lotacaotributaria.idlotacaotributaria from lotacaotributaria); ");	
		executor.executar(sql);
	}
}
