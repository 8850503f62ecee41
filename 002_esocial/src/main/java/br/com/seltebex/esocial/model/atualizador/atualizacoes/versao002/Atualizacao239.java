/*
 * Ties PAGAMENTO.IDFECHAMENTO to FECHAMENTO. Because that column allows null, payment rows without
 * a closing still satisfy the new constraint.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao239 extends AtualizacaoDeBancoBase {
    public Atualizacao239(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        executor.executar(" ALTER TABLE PAGAMENTO ADD CONSTRAINT FK_PGTO_FECHAMENTO FOREIGN KEY (IDFECHAMENTO) REFERENCES FECHAMENTO(IDFECHAMENTO); ");
    }
}
