/*
 * Runs the same cleanup keyed on idregistro: deletes pendencia rows whose idregistro appears on a
 * loteitem of the same arquivo that has a numerorecibo.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao216 extends AtualizacaoDeBancoBase  {

    public Atualizacao216(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar(){

        StringBuilder sql = new StringBuilder();
		// Loteitem rows with a NULL numerorecibo or a NULL idregistro are filtered out, so they
		// can never cause a deletion.
		sql.append(" DELETE FROM pendencia WHERE idregistro IN ( ");
		sql.append("	SELECT idregistro FROM loteitem WHERE numerorecibo IS NOT NULL AND idregistro IS NOT NULL AND pendencia.arquivo = loteitem.arquivo ");
		sql.append(" ); ");

        executor.executar(sql);
        
    }

}
