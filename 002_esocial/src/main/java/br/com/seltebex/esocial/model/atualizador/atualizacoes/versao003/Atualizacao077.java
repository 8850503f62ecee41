/*
 * Adds a MATANOTJUD text column of up to 30 characters to CELETISTA through one ALTER TABLE
 * statement passed to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao077 extends AtualizacaoDeBancoBase {

    public Atualizacao077(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        // No default or NOT NULL is given, so existing rows hold NULL here.
        sql.append(" ALTER TABLE CELETISTA ADD COLUMN MATANOTJUD VARCHAR(30); ");

        executor.executar(sql);
    }
}
