/*
 * Deletes lote rows that no loteitem references through idlote.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao229 extends AtualizacaoDeBancoBase  {

    public Atualizacao229(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar(){

        StringBuilder sql = new StringBuilder();
		// If any loteitem has a NULL idlote, NOT IN evaluates to unknown for every lote and
		// nothing is deleted.
		sql.append(" DELETE FROM lote WHERE idlote NOT IN( ");
        sql.append("	SELECT idlote FROM loteitem ");
		sql.append(" ); ");

        executor.executar(sql);
        
    }

}
