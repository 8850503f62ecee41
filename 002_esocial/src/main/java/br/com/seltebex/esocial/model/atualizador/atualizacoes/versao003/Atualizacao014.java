/*
 * Adds foreign key FK_JSON_MST, so JSONARQUIVO.IDMONITSAUDETRABALHADOR must match an existing
 * MONITSAUDETRABALHADOR id. The ALTER fails if any current row holds an unmatched non-null value.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao014 extends AtualizacaoDeBancoBase {

    public Atualizacao014(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        executor.executar(" ALTER TABLE JSONARQUIVO ADD CONSTRAINT FK_JSON_MST FOREIGN KEY (IDMONITSAUDETRABALHADOR) REFERENCES MONITSAUDETRABALHADOR(IDMONITSAUDETRABALHADOR) ");
    }

}
