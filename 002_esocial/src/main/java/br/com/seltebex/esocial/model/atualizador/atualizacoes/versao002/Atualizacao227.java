/*
 * Deletes loteitem rows with arquivo 'S_1020' whose idarquivo matches no lotacaotributaria row.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao227 extends AtualizacaoDeBancoBase  {

    public Atualizacao227(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar(){

        StringBuilder sql = new StringBuilder();
		// Atualizacao222 removes the erroloteitem rows of exactly these loteitem rows, using the
		// same filter.
		sql.append(" DELETE FROM loteitem WHERE arquivo = 'S_1020' AND idarquivo NOT IN( ");
        sql.append("	SELECT idlotacaotributaria FROM lotacaotributaria ");
		sql.append(" ); ");

        executor.executar(sql);
        
    }

}
