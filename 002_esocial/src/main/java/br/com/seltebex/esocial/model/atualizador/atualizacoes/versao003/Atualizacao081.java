/*
 * Adds a DESCCOMPLOCALTRABGERAL text column of up to 80 characters to CONTRABSEMVINC through one
 * ALTER TABLE passed to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao081 extends AtualizacaoDeBancoBase {

    public Atualizacao081(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        // No default or NOT NULL is declared, so existing rows hold NULL here.
        sql.append(" ALTER TABLE CONTRABSEMVINC ADD COLUMN DESCCOMPLOCALTRABGERAL VARCHAR(80); ");

        executor.executar(sql);
    }
}
