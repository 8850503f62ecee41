/*
 * Database update step that drops the RETORNOXMLLOTE table. It runs after the step that drops
 * RETORNOXMLLOTEITEM.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao049 extends AtualizacaoDeBancoBase {

    public Atualizacao049(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        // The statement has no IF EXISTS, so the table must be present when this step executes.
        executor.executar(" DROP TABLE RETORNOXMLLOTE; ");
    }

}
