/*
 * Removes orphaned pendencia rows: for each of five arquivo codes, rows whose idarquivo matches no
 * key in the paired table are deleted, and all five statements go to the executor in one call.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao042 extends AtualizacaoDeBancoBase {

	public Atualizacao042(Double versaoDaAtualizacao) {
		super(versaoDaAtualizacao);
	}

	@Override
	public void processar() {
		StringBuilder sql = new StringBuilder();
		// Example: a row with arquivo 'S_1010' and idarquivo 7 is deleted when rubrica holds no
		// idrubrica 7; a null idarquivo leaves NOT IN unknown, so such rows stay.
		sql.append(" DELETE FROM pendencia WHERE arquivo = 'S_1000' AND idarquivo NOT IN (SELECT idinformacaoempregador FROM informacaoempregador); ");
		sql.append(" DELETE FROM pendencia WHERE arquivo = 'S_1005' AND idarquivo NOT IN (SELECT idestabelecimento FROM estabelecimento); ");
		sql.append(" DELETE FROM pendencia WHERE arquivo = 'S_1010' AND idarquivo NOT IN (SELECT idrubrica FROM rubrica); ");
		sql.append(" DELETE FROM pendencia WHERE arquivo = 'S_1020' AND idarquivo NOT IN (SELECT idlotacaotributaria FROM lotacaotributaria); ");
		sql.append(" DELETE FROM pendencia WHERE arquivo = 'S_1070' AND idarquivo NOT IN (SELECT idinformacaoprocesso FROM informacaoprocesso); ");
		
		this.executor.executar(sql);
	}
	
}
