/*
 * Adds the BOOLEAN column EXECUTARLIMPEZACESSAO to PARAMETRO with no default, so existing rows
 * hold NULL there until Atualizacao303 sets or inserts the flag.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao302 extends AtualizacaoDeBancoBase {

    public Atualizacao302(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        executor.executar(" ALTER TABLE PARAMETRO ADD COLUMN EXECUTARLIMPEZACESSAO BOOLEAN ");
    }

}
