/*
 * Ties PAGAMENTO.IDPERIODICOAGRUPADOR to PERIODICOAGRUPADOR, which Atualizacao236 creates. Both
 * tables must exist before this constraint can be added.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao241 extends AtualizacaoDeBancoBase {
    public Atualizacao241(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        executor.executar(" ALTER TABLE PAGAMENTO ADD CONSTRAINT FK_PGTO_AGRUPADOR FOREIGN KEY (IDPERIODICOAGRUPADOR) REFERENCES PERIODICOAGRUPADOR(IDPERIODICOAGRUPADOR); ");
    }
}
