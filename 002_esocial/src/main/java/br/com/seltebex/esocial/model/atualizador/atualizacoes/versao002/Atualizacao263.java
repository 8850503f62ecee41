/*
 * Adds the foreign key from REMUN_CNTCMVIN.IDCONTRABCOMVINC to CONTRABCOMVINC, the second link on
 * the table Atualizacao261 creates; CONTRABCOMVINC must already exist with IDCONTRABCOMVINC as a
 * key.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao263 extends AtualizacaoDeBancoBase {

    public Atualizacao263(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        sql.append(" ALTER TABLE REMUN_CNTCMVIN ADD CONSTRAINT FK_REMUN_CNTCMVIN_CONTCOMVINC FOREIGN KEY (IDCONTRABCOMVINC) REFERENCES CONTRABCOMVINC (IDCONTRABCOMVINC); ");

        executor.executar(sql);
    }

}
