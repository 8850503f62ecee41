/*
 * Adds an integer PERIODOAPURACAO column to PENDENCIA. No default or NOT NULL is given, so
 * existing rows get null.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao252 extends AtualizacaoDeBancoBase {
    public Atualizacao252(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        executor.executar(" ALTER TABLE PENDENCIA ADD COLUMN PERIODOAPURACAO INTEGER ");
    }
}
