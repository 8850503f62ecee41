/*
 * Adds the nullable timestamp column DTHOMOLOG to BENEFICIO through the inherited executor when
 * processar runs.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao006;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao004 extends AtualizacaoDeBancoBase {

    public Atualizacao004(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder criarColuna = new StringBuilder();

        // Declared NULL, so existing rows are left without a value and no default is needed.
        criarColuna.append(" ALTER TABLE BENEFICIO ADD COLUMN DTHOMOLOG TIMESTAMP NULL; ");

        executor.executar(criarColuna);
    }

}
