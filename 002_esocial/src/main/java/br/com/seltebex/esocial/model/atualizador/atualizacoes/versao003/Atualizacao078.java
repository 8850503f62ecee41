/*
 * Adds an INDPDV text column of up to 50 characters to DESLIGAMENTO through one ALTER TABLE
 * statement passed to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao078 extends AtualizacaoDeBancoBase {

    public Atualizacao078(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        // Rows already in DESLIGAMENTO get NULL, as no default is set.
        sql.append(" ALTER TABLE DESLIGAMENTO ADD COLUMN INDPDV VARCHAR(50); ");

        executor.executar(sql);
    }
}
