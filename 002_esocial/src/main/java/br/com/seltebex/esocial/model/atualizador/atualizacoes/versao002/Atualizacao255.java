/*
 * Adds FK_RMNRCAO_DESLIGAMENTO to the rebuilt REMUNERACAO. It has the same definition as in
 * Atualizacao246, whose constraint was removed with the dropped table.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao255 extends AtualizacaoDeBancoBase {
    public Atualizacao255(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        executor.executar(" ALTER TABLE REMUNERACAO ADD CONSTRAINT FK_RMNRCAO_DESLIGAMENTO FOREIGN KEY (IDDESLIGAMENTO) REFERENCES DESLIGAMENTO(IDDESLIGAMENTO); ");
    }
}
