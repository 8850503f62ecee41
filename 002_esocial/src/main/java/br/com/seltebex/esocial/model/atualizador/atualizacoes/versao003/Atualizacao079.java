/*
 * Adds a TPINSCLOCALTRABGERAL text column of up to 3 characters to CONTRABSEMVINC through one
 * ALTER TABLE statement passed to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao079 extends AtualizacaoDeBancoBase {

    public Atualizacao079(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        // No default is declared, so existing rows start with NULL.
        sql.append(" ALTER TABLE CONTRABSEMVINC ADD COLUMN TPINSCLOCALTRABGERAL VARCHAR(3); ");

        executor.executar(sql);
    }
}
