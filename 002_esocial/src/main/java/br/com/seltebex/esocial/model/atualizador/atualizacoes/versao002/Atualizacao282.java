/*
 * Changes loteitem.arquivo to VARCHAR(50), giving it the same type as pendencia.arquivo, which was
 * altered in the previous step.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao282 extends AtualizacaoDeBancoBase {

    public Atualizacao282(final Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        final StringBuilder sql = new StringBuilder();

        sql.append(" ALTER TABLE loteitem ALTER COLUMN arquivo TYPE VARCHAR(50) ");

        executor.executar(sql);
    }

}
