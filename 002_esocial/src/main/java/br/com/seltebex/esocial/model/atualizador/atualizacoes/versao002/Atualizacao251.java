/*
 * Ties REMUNERACAO.IDPERIODICOAGRUPADOR to PERIODICOAGRUPADOR. The column is required, so each
 * remuneration row must belong to an existing grouping row.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao251 extends AtualizacaoDeBancoBase {
    public Atualizacao251(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        executor.executar(" ALTER TABLE REMUNERACAO ADD CONSTRAINT FK_RMNRCAO_AGRUPADOR FOREIGN KEY (IDPERIODICOAGRUPADOR) REFERENCES PERIODICOAGRUPADOR(IDPERIODICOAGRUPADOR); ");
    }
}
