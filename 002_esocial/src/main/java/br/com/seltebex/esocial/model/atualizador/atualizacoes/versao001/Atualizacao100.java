/*
 * Makes TERMINOTRABALHADORSEMVINCULO.IDVERBARESCISAO reference VERBARESCISAO. Null values stay
 * allowed, but any filled value must match an existing key, and the table from Atualizacao098 must
 * exist first.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao100 extends AtualizacaoDeBancoBase {

    public Atualizacao100(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append(" ALTER TABLE TERMINOTRABALHADORSEMVINCULO ADD CONSTRAINT FK_TERMINOTSV_VERBARESCISAO FOREIGN KEY (IDVERBARESCISAO) REFERENCES VERBARESCISAO (IDVERBARESCISAO);");

        executor.executar(sql);
    }
}
