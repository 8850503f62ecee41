/*
 * Makes remuneracao.idperiodicoagrupador accept nulls through the inherited ddlUtil helper, which
 * receives the table and column names.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao280 extends AtualizacaoDeBancoBase {

    public Atualizacao280(final Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        final StringBuilder sql = new StringBuilder();

        ddlUtil.setarCampoComoPermiteNulo("remuneracao", "idperiodicoagrupador");

        executor.executar(sql);
    }

}
