/*
 * Deletes loteitem rows with arquivo 'S_1010' whose idarquivo matches no rubrica row.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao226 extends AtualizacaoDeBancoBase  {

    public Atualizacao226(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar(){

        StringBuilder sql = new StringBuilder();
		// Atualizacao221 removes the erroloteitem rows of exactly these loteitem rows, using the
		// same filter.
		sql.append(" DELETE FROM loteitem WHERE arquivo = 'S_1010' AND idarquivo NOT IN( ");
        sql.append("	SELECT idrubrica FROM rubrica ");
		sql.append(" ); ");

        executor.executar(sql);
        
    }

}
