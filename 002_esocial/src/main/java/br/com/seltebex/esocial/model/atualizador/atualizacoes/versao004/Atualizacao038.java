/*
 * Deletes every S_1000 pendencia row that still has an idarquivo. Unlike the loteitem deletions,
 * numerorecibo plays no part in the filter.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao038 extends AtualizacaoDeBancoBase {

    public Atualizacao038(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        sql.append(" DELETE FROM pendencia ");
        sql.append(" WHERE arquivo = 'S_1000' ");
        sql.append(" AND idarquivo IS NOT NULL; ");
        this.executor.executar(sql);
    }
}
