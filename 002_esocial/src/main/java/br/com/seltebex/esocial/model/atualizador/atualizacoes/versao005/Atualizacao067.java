/*
 * Database update step whose processar runs no statement, so applying it changes nothing in the
 * database.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao067 extends AtualizacaoDeBancoBase {

    public Atualizacao067(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
    }
}
