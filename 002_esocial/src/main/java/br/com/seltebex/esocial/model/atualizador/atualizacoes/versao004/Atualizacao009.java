/*
 * Adds an MTVTERMINO text column of up to 2 characters to BENEFICIO through one ALTER TABLE passed
 * to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao009 extends AtualizacaoDeBancoBase {

    public Atualizacao009(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        // Existing rows receive NULL in this column, since no default or NOT NULL is given.
        sql.append(" ALTER TABLE BENEFICIO ADD COLUMN MTVTERMINO VARCHAR(2) ; ");

        executor.executar(sql);
    }
}
