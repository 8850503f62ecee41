/*
 * Adds the boolean column CORRECAO106 to PARAMETROSISTEMA through the inherited executor when
 * processar runs.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao006;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao010 extends AtualizacaoDeBancoBase {

    public Atualizacao010(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder criarColuna = new StringBuilder();
        // NOT NULL with DEFAULT FALSE lets the column be added while rows exist; each existing row
        // starts as false.
        criarColuna.append(" ALTER TABLE PARAMETROSISTEMA ADD COLUMN CORRECAO106 BOOLEAN NOT NULL DEFAULT FALSE; ");
        executor.executar(criarColuna);
    }

}
