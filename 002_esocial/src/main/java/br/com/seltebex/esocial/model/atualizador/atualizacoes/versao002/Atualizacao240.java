/*
 * Ties PAGAMENTO.IDJSONEVENTO to JSONEVENTO. The column is NOT NULL, so every payment row must
 * name an existing JSON event.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao240 extends AtualizacaoDeBancoBase {
    public Atualizacao240(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        executor.executar(" ALTER TABLE PAGAMENTO ADD CONSTRAINT FK_PGTO_JSONEVENTO FOREIGN KEY (IDJSONEVENTO) REFERENCES JSONEVENTO(IDJSONEVENTO); ");
    }
}
