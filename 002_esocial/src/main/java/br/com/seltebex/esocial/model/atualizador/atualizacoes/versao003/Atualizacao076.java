/*
 * Adds a CNPJPRAT text column of up to 14 characters to APRENDIZ through one ALTER TABLE statement
 * passed to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao076 extends AtualizacaoDeBancoBase {

    public Atualizacao076(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        // Existing rows receive NULL, since no default is declared.
        sql.append(" ALTER TABLE APRENDIZ ADD COLUMN CNPJPRAT VARCHAR(14); ");

        executor.executar(sql);
    }
}
