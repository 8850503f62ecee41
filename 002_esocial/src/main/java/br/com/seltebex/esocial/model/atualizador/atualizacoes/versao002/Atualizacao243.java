/*
 * Adds a foreign key from REMUNERACAO.IDCNTCMVINTRAB to CNTCMVIN_TRAB. The column is nullable, so
 * rows without that link still pass the check.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao243 extends AtualizacaoDeBancoBase {
    public Atualizacao243(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        executor.executar(" ALTER TABLE REMUNERACAO ADD CONSTRAINT FK_RMNRCAO_CNTCMVINTRAB FOREIGN KEY (IDCNTCMVINTRAB) REFERENCES CNTCMVIN_TRAB(IDCNTCMVINTRAB); ");
    }
}
