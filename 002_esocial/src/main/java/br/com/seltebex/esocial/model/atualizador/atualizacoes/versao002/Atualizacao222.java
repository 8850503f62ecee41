/*
 * Deletes erroloteitem rows whose loteitem has arquivo 'S_1020' and an idarquivo absent from
 * lotacaotributaria, via a two-level subquery.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao222 extends AtualizacaoDeBancoBase  {

    public Atualizacao222(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar(){

        StringBuilder sql = new StringBuilder();
		// Atualizacao227 uses the same loteitem filter to delete the loteitem rows themselves.
		sql.append(" DELETE FROM erroloteitem WHERE idloteitem IN ( ");
		sql.append("	SELECT idloteitem FROM loteitem WHERE arquivo = 'S_1020' AND idarquivo NOT IN( ");
		sql.append("	   SELECT idlotacaotributaria FROM lotacaotributaria  ");
		sql.append("	) ");
		sql.append(" ); ");

        executor.executar(sql);
        
    }

}
