/*
 * Deletes the S_1000 loteitem rows that have no numerorecibo but still have an idarquivo. These
 * are the same rows whose erroloteitem children Atualizacao036 deletes.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao037 extends AtualizacaoDeBancoBase {

    public Atualizacao037(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        sql.append(" DELETE FROM loteitem ");
        sql.append(" WHERE arquivo = 'S_1000' ");
        sql.append(" AND numerorecibo IS NULL ");
        sql.append(" AND idarquivo IS NOT NULL; ");
        this.executor.executar(sql);
    }
}
