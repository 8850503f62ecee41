/*
 * Adds the integer column QUANTTHREADSENVIOVERSAO2_0 to CONFIGURACAOSISTEMA through the inherited
 * executor when processar runs.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao006;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao009 extends AtualizacaoDeBancoBase {

    public Atualizacao009(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder criarColuna = new StringBuilder();
        // NOT NULL with DEFAULT 1 lets the column be added while rows exist, so each existing row
        // starts at 1.
        criarColuna.append(" ALTER TABLE CONFIGURACAOSISTEMA ADD COLUMN QUANTTHREADSENVIOVERSAO2_0 INTEGER NOT NULL DEFAULT 1; ");
        executor.executar(criarColuna);
    }

}
