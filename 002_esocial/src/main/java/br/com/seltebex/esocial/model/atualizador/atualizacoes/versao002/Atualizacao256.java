/*
 * Adds FK_RMNRCAO_TERMINO to the rebuilt REMUNERACAO. The name is free again because
 * Atualizacao253 dropped the table that held the earlier constraint.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao256 extends AtualizacaoDeBancoBase {
    public Atualizacao256(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        executor.executar(" ALTER TABLE REMUNERACAO ADD CONSTRAINT FK_RMNRCAO_TERMINO FOREIGN KEY (IDTERMINO) REFERENCES TERMINO(IDTERMINO); ");
    }
}
