/*
 * Drops INFORMACAOEMPREGADOR, the source table Atualizacao028 copies from, so that copy must
 * already have run for its data to survive.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao029 extends AtualizacaoDeBancoBase {

    public Atualizacao029(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        this.executor.executar("DROP TABLE INFORMACAOEMPREGADOR;");
    }
}
