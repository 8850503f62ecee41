/*
 * Adds the foreign key from REMUN_CNTCMVIN.IDREMUNERACAO to REMUNERACAO; it needs the table
 * created by Atualizacao261 and fails if existing rows name missing remunerations.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao262 extends AtualizacaoDeBancoBase {

    public Atualizacao262(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        sql.append(" ALTER TABLE REMUN_CNTCMVIN ADD CONSTRAINT FK_REMUN_CNTCMVIN_REMUM FOREIGN KEY (IDREMUNERACAO) REFERENCES REMUNERACAO (IDREMUNERACAO); ");

        executor.executar(sql);
    }

}
