/*
 * Adds a DESCRDEP text column of up to 100 characters to DEPENDENTE through one ALTER TABLE
 * statement passed to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao071 extends AtualizacaoDeBancoBase {

    public Atualizacao071(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        // No default or NOT NULL is given, so existing rows hold NULL in the new column.
        sql.append(" ALTER TABLE DEPENDENTE ADD COLUMN DESCRDEP VARCHAR(100); ");

        executor.executar(sql);
    }
}
