/*
 * Makes DETALHEVERBARESCISAO.IDRUBRICA reference RUBRICA. Because the column is NOT NULL, any
 * detail row already present must point at an existing RUBRICA, or adding the constraint fails.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao095 extends AtualizacaoDeBancoBase {

    public Atualizacao095(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append(" ALTER TABLE DETALHEVERBARESCISAO ADD CONSTRAINT FK_DTLHVRBRSCS_RUBRICA FOREIGN KEY (IDRUBRICA) REFERENCES RUBRICA (IDRUBRICA);");

        executor.executar(sql);
    }
}
