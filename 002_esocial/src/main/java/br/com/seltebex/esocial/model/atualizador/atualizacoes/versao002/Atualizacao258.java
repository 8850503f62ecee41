/*
 * Adds a foreign key so each non-null REMUNERACAO.IDPAGAMENTO must match a PAGAMENTO row; the
 * ALTER fails if existing rows already hold unmatched values.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao258 extends AtualizacaoDeBancoBase {

    public Atualizacao258(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        executor.executar(" ALTER TABLE REMUNERACAO ADD CONSTRAINT FK_RMNRCAO_PAGAMENTO FOREIGN KEY (IDPAGAMENTO) REFERENCES PAGAMENTO(IDPAGAMENTO); ");
    }

}
