/*
 * Adds the boolean column TRATARERRO724 to PARAMETROSISTEMA through the inherited executor when
 * the update framework calls processar.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao006;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao002 extends AtualizacaoDeBancoBase {

    public Atualizacao002(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder criarColuna = new StringBuilder();

        // NOT NULL with DEFAULT FALSE lets the column be added to a table that already has rows,
        // each getting false.
        criarColuna.append(" ALTER TABLE PARAMETROSISTEMA ADD COLUMN TRATARERRO724 BOOLEAN NOT NULL DEFAULT FALSE; ");

        executor.executar(criarColuna);
    }

}
