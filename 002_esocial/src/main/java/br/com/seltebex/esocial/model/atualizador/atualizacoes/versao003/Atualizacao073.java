/*
 * Adds a CNPJENTQUAL text column of up to 14 characters to APRENDIZ through one ALTER TABLE
 * statement passed to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao073 extends AtualizacaoDeBancoBase {

    public Atualizacao073(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        // No default is declared, so existing rows start with NULL in this column.
        sql.append(" ALTER TABLE APRENDIZ ADD COLUMN CNPJENTQUAL VARCHAR(14); ");

        executor.executar(sql);
    }
}
