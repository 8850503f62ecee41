/*
 * Changes pendencia.arquivo to VARCHAR(50), the column that stores file codes such as S_1010 used
 * in the pendencia deletions.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao281 extends AtualizacaoDeBancoBase {

    public Atualizacao281(final Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        final StringBuilder sql = new StringBuilder();

        sql.append(" ALTER TABLE pendencia ALTER COLUMN arquivo TYPE VARCHAR(50) ");

        executor.executar(sql);
    }

}
