/*
 * Does nothing when run: processar has an empty body, and the constructor only forwards the
 * version number to the base.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao001 extends AtualizacaoDeBancoBase {

    public Atualizacao001(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
    }
}
