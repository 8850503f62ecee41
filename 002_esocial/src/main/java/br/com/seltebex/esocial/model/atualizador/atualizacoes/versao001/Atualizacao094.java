/*
 * Makes DETALHEVERBARESCISAO.IDESTABELECIMENTOLOTACAO reference ESTABELECIMENTOLOTACAO. Both
 * tables must already exist, and because the column is NOT NULL, every detail row then needs an
 * existing establishment.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao094 extends AtualizacaoDeBancoBase {

    public Atualizacao094(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append(" ALTER TABLE DETALHEVERBARESCISAO ADD CONSTRAINT FK_DTLHVRBRSCS_ESTABLOT FOREIGN KEY (IDESTABELECIMENTOLOTACAO) REFERENCES ESTABELECIMENTOLOTACAO (IDESTABELECIMENTOLOTACAO);");

        executor.executar(sql);
    }
}
