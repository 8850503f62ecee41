/*
 * Adds the boolean column EXECUTARLIMPEZAPERAQUISAFAST to PARAMETRO with no default, so existing
 * rows get NULL in it.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao287 extends AtualizacaoDeBancoBase {

    public Atualizacao287(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        executor.executar(" ALTER TABLE PARAMETRO ADD COLUMN EXECUTARLIMPEZAPERAQUISAFAST BOOLEAN ");
    }
}
