/*
 * Makes PROCESSOJUDICIAL.IDVERBARESCISAO reference VERBARESCISAO. Both tables must exist when this
 * runs, and because the column is NOT NULL, every existing process row must match a VERBARESCISAO
 * key.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao097 extends AtualizacaoDeBancoBase {

    public Atualizacao097(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append(" ALTER TABLE PROCESSOJUDICIAL ADD CONSTRAINT FK_PROCJUDICIAL_VERBARESCISAO FOREIGN KEY (IDVERBARESCISAO) REFERENCES VERBARESCISAO (IDVERBARESCISAO);");

        executor.executar(sql);
    }
}
