/*
 * Adds FK_REAB_JSONEVENTO, so each REABERTURA.IDJSONEVENTO must reference an existing JSONEVENTO
 * row. It needs the table created by Atualizacao288.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao291 extends AtualizacaoDeBancoBase {

    public Atualizacao291(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        executor.executar(" ALTER TABLE REABERTURA ADD CONSTRAINT FK_REAB_JSONEVENTO FOREIGN KEY (IDJSONEVENTO) REFERENCES JSONEVENTO(IDJSONEVENTO); ");
    }
   
}
