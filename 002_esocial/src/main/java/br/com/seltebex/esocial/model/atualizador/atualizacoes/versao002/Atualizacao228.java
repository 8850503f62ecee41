/*
 * Deletes loteitem rows with arquivo 'S_1070' whose idarquivo matches no informacaoprocesso row.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao228 extends AtualizacaoDeBancoBase  {

    public Atualizacao228(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar(){

        StringBuilder sql = new StringBuilder();
		// Atualizacao223 removes the erroloteitem rows of exactly these loteitem rows, using the
		// same filter.
		sql.append(" DELETE FROM loteitem WHERE arquivo = 'S_1070' AND idarquivo NOT IN( ");
        sql.append("	SELECT idinformacaoprocesso FROM informacaoprocesso ");
		sql.append(" ); ");

        executor.executar(sql);
        
    }

}
