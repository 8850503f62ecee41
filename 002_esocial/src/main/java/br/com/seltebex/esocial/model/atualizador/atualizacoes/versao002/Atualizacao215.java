/*
 * Deletes pendencia rows whose idarquivo belongs to a loteitem that has a numerorecibo and the
 * same arquivo, in one correlated DELETE.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao215 extends AtualizacaoDeBancoBase  {

    public Atualizacao215(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar(){

        StringBuilder sql = new StringBuilder();
		// The subquery reads pendencia.arquivo from the outer row, so a match under another
		// arquivo does not count. For example, idarquivo 5 with arquivo 'S_1010' survives if only
		// an 'S_1020' loteitem holds 5.
		sql.append(" DELETE FROM pendencia WHERE idarquivo IN ( ");
		sql.append("	SELECT idarquivo FROM loteitem WHERE numerorecibo IS NOT NULL AND idarquivo IS NOT NULL AND pendencia.arquivo = loteitem.arquivo ");
		sql.append(" ); ");

        executor.executar(sql);
        
    }

}
