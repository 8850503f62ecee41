/*
 * Deletes erroloteitem rows whose loteitem has arquivo 'S_1070' and an idarquivo absent from
 * informacaoprocesso, via a two-level subquery.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao223 extends AtualizacaoDeBancoBase  {

    public Atualizacao223(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar(){

        StringBuilder sql = new StringBuilder();
		// Atualizacao228 uses the same loteitem filter to delete the loteitem rows themselves.
		sql.append(" DELETE FROM erroloteitem WHERE idloteitem IN ( ");
		sql.append("	SELECT idloteitem FROM loteitem WHERE arquivo = 'S_1070' AND idarquivo NOT IN( ");
		sql.append("	   SELECT idinformacaoprocesso FROM informacaoprocesso  ");
		sql.append("	) ");
		sql.append(" ); ");

        executor.executar(sql);
        
    }

}
