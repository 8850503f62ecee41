/*
 * Database update step whose processar body is empty. It runs no SQL and only hands its version to
 * the base class.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao032 extends AtualizacaoDeBancoBase {
    public Atualizacao032(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
    }

}
