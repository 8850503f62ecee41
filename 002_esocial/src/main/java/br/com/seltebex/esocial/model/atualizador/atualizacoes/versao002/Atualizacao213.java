/*
 * Deletes pendencia rows with arquivo 'S_1020' whose idarquivo has no matching lotacaotributaria
 * row. It does this with one statement run by the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao213 extends AtualizacaoDeBancoBase  {

    public Atualizacao213(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar(){

        StringBuilder sql = new StringBuilder();
        // If the subquery returns a NULL idlotacaotributaria, NOT IN matches nothing and every
        // pendencia row is left.
        sql.append(" DELETE FROM pendencia WHERE arquivo = 'S_1020' AND idarquivo NOT IN( ");
        sql.append("    SELECT idlotacaotributaria FROM lotacaotributaria ");
        sql.append(" ); ");

        executor.executar(sql);
        
    }

}
