/*
 * Adds a foreign key so every non-null REMUNERACAO.IDPERIODICOAGRUPADOR must exist in
 * PERIODICOAGRUPADOR; rows already holding unmatched values make the ALTER fail.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao260 extends AtualizacaoDeBancoBase {

    public Atualizacao260(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        executor.executar(" ALTER TABLE REMUNERACAO ADD CONSTRAINT FK_RMNRCAO_AGRUPADOR FOREIGN KEY (IDPERIODICOAGRUPADOR) REFERENCES PERIODICOAGRUPADOR(IDPERIODICOAGRUPADOR); ");
    }

}
