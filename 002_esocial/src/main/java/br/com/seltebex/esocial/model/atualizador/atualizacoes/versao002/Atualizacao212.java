/*
 * Deletes pendencia rows with arquivo 'S_1010' whose idarquivo matches no rubrica.idrubrica. It
 * does this with one SQL statement passed to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao212 extends AtualizacaoDeBancoBase  {

    public Atualizacao212(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar(){

        StringBuilder sql = new StringBuilder();
        // Rows with a NULL idarquivo are kept, because NOT IN yields unknown for them.
        sql.append(" DELETE FROM pendencia WHERE arquivo = 'S_1010' AND idarquivo NOT IN( ");
        sql.append("    SELECT idrubrica FROM rubrica ");
        sql.append(" ); ");

        executor.executar(sql);
        
    }

}
