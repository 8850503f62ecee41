/*
 * Adds the nullable text column DESCRDEPINST, up to 100 characters, to BENEFICIO through the
 * inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao006;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao006 extends AtualizacaoDeBancoBase {

    public Atualizacao006(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder criarColuna = new StringBuilder();

        // Declared NULL, so existing rows are left without a value and no default is needed.
        criarColuna.append(" ALTER TABLE BENEFICIO ADD COLUMN DESCRDEPINST VARCHAR(100) NULL; ");

        executor.executar(criarColuna);
    }

}
