/*
 * Deletes the erroloteitem rows of S_1000 loteitem entries that have no numerorecibo but still
 * have an idarquivo. Entries whose idarquivo was cleared by Atualizacao028 do not match. It must
 * run before Atualizacao037 removes those parents, or the subquery would find nothing.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao036 extends AtualizacaoDeBancoBase {

    public Atualizacao036(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        sql.append(" DELETE FROM erroloteitem ");
        sql.append(" WHERE idloteitem IN( ");
        sql.append(" 	SELECT idloteitem ");
        sql.append(" 	FROM loteitem ");
        sql.append(" 	WHERE arquivo = 'S_1000' ");
        sql.append(" 	AND numerorecibo IS NULL ");
        sql.append(" 	AND idarquivo IS NOT NULL ");
        sql.append(" ); ");
        this.executor.executar(sql);
    }
}
