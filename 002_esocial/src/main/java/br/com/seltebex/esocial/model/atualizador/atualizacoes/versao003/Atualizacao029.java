/*
 * Adds a MATRICULASRH VARCHAR(20) column to BENEFICIO, which Atualizacao031 writes to. Without IF
 * NOT EXISTS, the ALTER fails if the column is already present.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao029 extends AtualizacaoDeBancoBase {

    public Atualizacao029(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        executor.executar(" ALTER TABLE BENEFICIO ADD COLUMN MATRICULASRH VARCHAR(20) ");
    }
}
