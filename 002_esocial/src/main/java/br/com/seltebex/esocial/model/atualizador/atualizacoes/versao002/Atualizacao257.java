/*
 * Adds FK_RMNRCAO_ESTABELECIMENTO to the rebuilt REMUNERACAO. Since IDESTABELECIMENTO is NOT NULL,
 * every row must match an establishment.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao257 extends AtualizacaoDeBancoBase {
    public Atualizacao257(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        executor.executar(" ALTER TABLE REMUNERACAO ADD CONSTRAINT FK_RMNRCAO_ESTABELECIMENTO FOREIGN KEY (IDESTABELECIMENTO) REFERENCES ESTABELECIMENTO(IDESTABELECIMENTO); ");
    }
}
