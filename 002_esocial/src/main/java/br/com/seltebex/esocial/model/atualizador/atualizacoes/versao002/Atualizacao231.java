/*
 * Adds a nullable DATE column DTLIBERARENVIO to PENDENCIA, so existing rows start with NULL in it.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao231 extends AtualizacaoDeBancoBase  {

    public Atualizacao231(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar(){
        executor.executar(" ALTER TABLE PENDENCIA ADD COLUMN DTLIBERARENVIO DATE  ");
    }

}
