/*
 * Drops index ak_rubrica_02. IF EXISTS lets the statement succeed without error when the index is
 * already absent, so reruns do not fail.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao040 extends AtualizacaoDeBancoBase {

    public Atualizacao040(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        executor.executar("  DROP INDEX IF EXISTS ak_rubrica_02 ");
    }
}
