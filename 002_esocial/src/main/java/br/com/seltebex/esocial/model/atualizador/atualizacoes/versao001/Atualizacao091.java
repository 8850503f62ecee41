/*
 * Constrains ESTABELECIMENTOLOTACAO.IDDEMONSTRATIVOVALORESDEVIDO to DEMONSTRATIVOVALORESDEVIDO.
 * The column is nullable, so rows without that link still pass, while any filled value must match
 * an existing parent key.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao091 extends AtualizacaoDeBancoBase {

    public Atualizacao091(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append(" ALTER TABLE ESTABELECIMENTOLOTACAO ADD CONSTRAINT FK_ESTABLOT_DMSTRTIVVLORSDVD FOREIGN KEY (IDDEMONSTRATIVOVALORESDEVIDO) REFERENCES DEMONSTRATIVOVALORESDEVIDO (IDDEMONSTRATIVOVALORESDEVIDO);");

        executor.executar(sql);
    }
}
