/*
 * Adds a foreign key from FECHAMENTO.IDJSONEVENTO to JSONEVENTO, so both tables must exist and
 * existing FECHAMENTO rows must reference present JSONEVENTO keys.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao235 extends AtualizacaoDeBancoBase  {

    public Atualizacao235(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar(){
        executor.executar(" ALTER TABLE FECHAMENTO ADD CONSTRAINT FK_FMENTO_JSONEVENTO FOREIGN KEY (IDJSONEVENTO) REFERENCES JSONEVENTO(IDJSONEVENTO); ");
    }

}
