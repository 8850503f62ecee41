/*
 * Adds FK_RMNRCAO_ESTABELECIMENTO. IDESTABELECIMENTO is NOT NULL, so every remuneration row must
 * match an existing establishment; Atualizacao257 repeats this on the rebuilt table.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao248 extends AtualizacaoDeBancoBase {
    public Atualizacao248(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        executor.executar(" ALTER TABLE REMUNERACAO ADD CONSTRAINT FK_RMNRCAO_ESTABELECIMENTO FOREIGN KEY (IDESTABELECIMENTO) REFERENCES ESTABELECIMENTO(IDESTABELECIMENTO); ");
    }
}
