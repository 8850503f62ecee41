/*
 * Adds FK_RMNRCAO_TERMINO from REMUNERACAO.IDTERMINO to TERMINO. It goes away with the table in
 * Atualizacao253 and is added again by Atualizacao256.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao247 extends AtualizacaoDeBancoBase {
    public Atualizacao247(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        executor.executar(" ALTER TABLE REMUNERACAO ADD CONSTRAINT FK_RMNRCAO_TERMINO FOREIGN KEY (IDTERMINO) REFERENCES TERMINO(IDTERMINO); ");
    }
}
