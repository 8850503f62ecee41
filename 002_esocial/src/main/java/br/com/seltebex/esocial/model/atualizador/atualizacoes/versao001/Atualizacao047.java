/*
 * Deletes pendencia rows for arquivo 'S_1010' whose idarquivo matches no rubrica id. Rows whose
 * idarquivo is NULL survive, since NOT IN yields unknown for them.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao047 extends AtualizacaoDeBancoBase {


	public Atualizacao047(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		sql.append(" Delete from pendencia where pendencia.arquivo = 'S_1010' and pendencia.idarquivo not in (select rubrica.idrubrica from rubrica); ");	
		executor.executar(sql);
	}
}
