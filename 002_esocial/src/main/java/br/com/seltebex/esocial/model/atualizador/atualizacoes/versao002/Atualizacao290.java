/*
 * Adds FK_REAB_FECHA, so every REABERTURA.IDFECHAMENTO must match a FECHAMENTO row. It needs
 * REABERTURA from Atualizacao288 to exist already, and the constraint goes to the executor as a
 * plain string.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao290 extends AtualizacaoDeBancoBase {

    public Atualizacao290(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

         StringBuilder sql = new StringBuilder();

         executor.executar(" ALTER TABLE REABERTURA ADD CONSTRAINT FK_REAB_FECHA FOREIGN KEY (IDFECHAMENTO) REFERENCES FECHAMENTO(IDFECHAMENTO); ");

        executor.executar(sql);
    }
   
}
