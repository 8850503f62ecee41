/*
 * Adds the foreign key from REMUN_CNTSMVIN.IDCONTRABSEMVINC to CONTRABSEMVINC, the table's second
 * link; CONTRABSEMVINC must already exist with IDCONTRABSEMVINC as its key.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao266 extends AtualizacaoDeBancoBase {

    public Atualizacao266(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        sql.append(" ALTER TABLE REMUN_CNTSMVIN ADD CONSTRAINT FK_REMUN_CNTSMVIN_CONTSEMVINC FOREIGN KEY (IDCONTRABSEMVINC) REFERENCES CONTRABSEMVINC (IDCONTRABSEMVINC); ");

        executor.executar(sql);
    }

}
