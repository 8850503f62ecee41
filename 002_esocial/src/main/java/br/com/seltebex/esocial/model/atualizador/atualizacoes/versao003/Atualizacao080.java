/*
 * Adds an NRINSCLOCALTRABGERAL text column of up to 14 characters to CONTRABSEMVINC through one
 * ALTER TABLE statement passed to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao080 extends AtualizacaoDeBancoBase {

    public Atualizacao080(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        // Existing rows get NULL in the new column, since no default is given.
        sql.append(" ALTER TABLE CONTRABSEMVINC ADD COLUMN NRINSCLOCALTRABGERAL VARCHAR(14); ");

        executor.executar(sql);
    }
}
