/*
 * Ties REMUNERACAO.IDPAGAMENTO to the PAGAMENTO table from Atualizacao237. Because the column is
 * nullable, remuneration rows without a payment remain valid.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao249 extends AtualizacaoDeBancoBase {
    public Atualizacao249(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        executor.executar(" ALTER TABLE REMUNERACAO ADD CONSTRAINT FK_RMNRCAO_PAGAMENTO FOREIGN KEY (IDPAGAMENTO) REFERENCES PAGAMENTO(IDPAGAMENTO); ");
    }
}
