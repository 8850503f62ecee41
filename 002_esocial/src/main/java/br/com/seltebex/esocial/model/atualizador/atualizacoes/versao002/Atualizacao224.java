/*
 * Deletes loteitem rows with arquivo 'S_1000' whose idarquivo matches no informacaoempregador row.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao224 extends AtualizacaoDeBancoBase  {

    public Atualizacao224(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar(){

        StringBuilder sql = new StringBuilder();
		// Atualizacao219 removes the erroloteitem rows of exactly these loteitem rows, using the
		// same filter.
		sql.append(" DELETE FROM loteitem WHERE arquivo = 'S_1000' AND idarquivo NOT IN( ");
		sql.append("	SELECT idinformacaoempregador FROM informacaoempregador ");
		sql.append(" ); ");

        executor.executar(sql);
        
    }

}
