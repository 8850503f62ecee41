/*
 * Database update step that drops the RETORNOXMLLOTEITEM table.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao048 extends AtualizacaoDeBancoBase {

    public Atualizacao048(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        // The statement has no IF EXISTS, so the table must exist when this step runs.
        executor.executar(" DROP TABLE RETORNOXMLLOTEITEM; ");
    }

}
