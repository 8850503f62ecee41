/*
 * Constrains ESTABELECIMENTOLOTACAO.IDPERIODODIFREMUNERACAO to PERIODODIFREMUNERACAO, so the
 * tables from Atualizacao088 and Atualizacao090 must exist. Null values remain allowed, but filled
 * ones must match an existing period.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao092 extends AtualizacaoDeBancoBase {

    public Atualizacao092(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append(" ALTER TABLE ESTABELECIMENTOLOTACAO ADD CONSTRAINT FK_ESTABLOT_PERIDODIFRMNRC FOREIGN KEY (IDPERIODODIFREMUNERACAO) REFERENCES PERIODODIFREMUNERACAO (IDPERIODODIFREMUNERACAO);");

        executor.executar(sql);
    }
}
