/*
 * Adds the INTEGER column PERIODOAPURACAO to LOTEITEM with no default, so existing rows hold NULL
 * there until something writes the column.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao306 extends AtualizacaoDeBancoBase {

    public Atualizacao306(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        executor.executar(" ALTER TABLE LOTEITEM ADD COLUMN PERIODOAPURACAO INTEGER ");
    }

}
