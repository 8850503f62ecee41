/*
 * Database update step that adds an optional XMLRETORNO column to LOTEITEM. The column's type name
 * comes from ddlUtil.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao050 extends AtualizacaoDeBancoBase {

    public Atualizacao050(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        sql.append(" ALTER TABLE LOTEITEM ADD COLUMN XMLRETORNO ");
        // The type keyword comes from ddlUtil.getBlob(). The surrounding literals supply the
        // spaces so the pieces join into one valid statement.
        sql.append(ddlUtil.getBlob());
        sql.append(" NULL; ");
        executor.executar(sql);
    }

}
