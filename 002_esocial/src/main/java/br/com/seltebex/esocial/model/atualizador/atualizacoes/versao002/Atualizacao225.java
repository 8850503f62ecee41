/*
 * Deletes loteitem rows with arquivo 'S_1005' whose idarquivo matches no estabelecimento row.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao225 extends AtualizacaoDeBancoBase  {

    public Atualizacao225(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar(){

        StringBuilder sql = new StringBuilder();
		// Atualizacao220 removes the erroloteitem rows of exactly these loteitem rows, using the
		// same filter.
		sql.append(" DELETE FROM loteitem WHERE arquivo = 'S_1005' AND idarquivo NOT IN( ");
		sql.append("	SELECT idestabelecimento FROM estabelecimento ");
		sql.append(" ); ");

        executor.executar(sql);
        
    }

}
