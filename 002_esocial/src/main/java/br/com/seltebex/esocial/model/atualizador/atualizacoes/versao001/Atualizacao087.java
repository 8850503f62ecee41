/*
 * Adds a foreign key from ACORDOAPURACAOANTERIOR.IDDEMONSTRATIVOVALORESDEVIDO to
 * DEMONSTRATIVOVALORESDEVIDO. Both tables must already exist when this runs, and every non-null
 * value in that column must match a parent key.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao087 extends AtualizacaoDeBancoBase {

    public Atualizacao087(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append(" ALTER TABLE ACORDOAPURACAOANTERIOR ADD CONSTRAINT FK_ACRDCCLTV_DMSTRTIVVLORSDVD FOREIGN KEY (IDDEMONSTRATIVOVALORESDEVIDO) REFERENCES DEMONSTRATIVOVALORESDEVIDO (IDDEMONSTRATIVOVALORESDEVIDO);");

        executor.executar(sql);
    }
}
