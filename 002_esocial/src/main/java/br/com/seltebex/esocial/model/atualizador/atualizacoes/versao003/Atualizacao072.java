/*
 * Adds an INDAPREND text column of up to 50 characters to APRENDIZ through one ALTER TABLE
 * statement passed to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao072 extends AtualizacaoDeBancoBase {

    public Atualizacao072(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        // Without a default, rows already in APRENDIZ get NULL here.
        sql.append(" ALTER TABLE APRENDIZ ADD COLUMN INDAPREND VARCHAR(50); ");

        executor.executar(sql);
    }
}
