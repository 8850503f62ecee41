/*
 * Ties REMUNERACAO.IDJSONEVENTO to JSONEVENTO. The column is NOT NULL, so every remuneration row
 * needs an existing JSON event.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao250 extends AtualizacaoDeBancoBase {
    public Atualizacao250(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        executor.executar(" ALTER TABLE REMUNERACAO ADD CONSTRAINT FK_RMNRCAO_JSONEVENTO FOREIGN KEY (IDJSONEVENTO) REFERENCES JSONEVENTO(IDJSONEVENTO); ");
    }
}
