/*
 * Registers a database update step for its given version whose processar step runs no statement at
 * all.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao006;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao001 extends AtualizacaoDeBancoBase {

    public Atualizacao001(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
    }

}
