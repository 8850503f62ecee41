/*
 * Deletes pendencia rows with arquivo 'S_1070' whose idarquivo is absent from informacaoprocesso,
 * using one DELETE run through the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao214 extends AtualizacaoDeBancoBase  {

    public Atualizacao214(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar(){

        StringBuilder sql = new StringBuilder();
        // Only this arquivo value is touched, so pendencia rows of other arquivo values stay
        // whatever their idarquivo.
        sql.append(" DELETE FROM pendencia WHERE arquivo = 'S_1070' AND idarquivo NOT IN( ");
        sql.append("	SELECT idinformacaoprocesso FROM informacaoprocesso ");
        sql.append(" ); ");

        executor.executar(sql);
        
    }

}
