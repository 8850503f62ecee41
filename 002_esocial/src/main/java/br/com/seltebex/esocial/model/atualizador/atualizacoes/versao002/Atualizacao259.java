/*
 * Adds a foreign key from REMUNERACAO.IDJSONEVENTO to JSONEVENTO; both tables must already exist,
 * and any unmatched existing value makes the ALTER fail.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao259 extends AtualizacaoDeBancoBase {

    public Atualizacao259(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        executor.executar(" ALTER TABLE REMUNERACAO ADD CONSTRAINT FK_RMNRCAO_JSONEVENTO FOREIGN KEY (IDJSONEVENTO) REFERENCES JSONEVENTO(IDJSONEVENTO); ");
    }

}
