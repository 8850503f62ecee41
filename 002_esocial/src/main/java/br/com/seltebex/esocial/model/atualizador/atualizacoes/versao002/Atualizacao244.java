/*
 * Adds a foreign key from REMUNERACAO.IDCNTSMVINTRAB to CNTSMVIN_TRAB. The referenced table name
 * has an underscore that the column name lacks.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao244 extends AtualizacaoDeBancoBase {
    public Atualizacao244(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        executor.executar(" ALTER TABLE REMUNERACAO ADD CONSTRAINT FK_RMNRCAO_CNTSMVINTRAB FOREIGN KEY (IDCNTSMVINTRAB) REFERENCES CNTSMVIN_TRAB(IDCNTSMVINTRAB); ");
    }
}
