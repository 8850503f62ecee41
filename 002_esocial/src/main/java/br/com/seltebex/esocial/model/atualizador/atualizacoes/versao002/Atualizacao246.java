/*
 * Adds FK_RMNRCAO_DESLIGAMENTO on REMUNERACAO. Dropping the table in Atualizacao253 removes it,
 * which lets Atualizacao255 create it again under the same name.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao246 extends AtualizacaoDeBancoBase {
    public Atualizacao246(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        executor.executar(" ALTER TABLE REMUNERACAO ADD CONSTRAINT FK_RMNRCAO_DESLIGAMENTO FOREIGN KEY (IDDESLIGAMENTO) REFERENCES DESLIGAMENTO(IDDESLIGAMENTO); ");
    }
}
