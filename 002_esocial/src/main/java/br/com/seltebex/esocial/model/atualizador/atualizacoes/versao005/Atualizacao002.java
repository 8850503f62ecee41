/*
 * Adds the INDPERTIRRF column, a VARCHAR(50), to the EMPREGADOR table with one ALTER TABLE
 * statement passed to the inherited executor; it has no NOT NULL or default, so existing employer
 * rows get NULL.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao002 extends AtualizacaoDeBancoBase {

    public Atualizacao002(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }


    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        sql.append(" ALTER TABLE EMPREGADOR ADD COLUMN INDPERTIRRF VARCHAR(50); ");
        executor.executar(sql);
    }

}
