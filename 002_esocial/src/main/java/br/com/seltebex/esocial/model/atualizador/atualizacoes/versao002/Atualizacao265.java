/*
 * Adds the foreign key from REMUN_CNTSMVIN.IDREMUNERACAO to REMUNERACAO; it depends on
 * Atualizacao264 having created REMUN_CNTSMVIN and fails on unmatched existing ids.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao265 extends AtualizacaoDeBancoBase {

    public Atualizacao265(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        sql.append(" ALTER TABLE REMUN_CNTSMVIN ADD CONSTRAINT FK_REMUN_CNTSMVIN_REMUM FOREIGN KEY (IDREMUNERACAO) REFERENCES REMUNERACAO (IDREMUNERACAO); ");

        executor.executar(sql);
    }

}
