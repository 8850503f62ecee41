/*
 * Drops the FK_TERMINO_BENEFICIO constraint from TERMINOBENEFICIO through one ALTER TABLE
 * statement passed to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao010 extends AtualizacaoDeBancoBase {

    public Atualizacao010(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        // Atualizacao011 later drops IDBENEFICIO from this same table, and a column still bound by
        // a foreign key generally cannot be dropped.
        sql.append(" ALTER TABLE TERMINOBENEFICIO DROP CONSTRAINT FK_TERMINO_BENEFICIO; ");
        
        executor.executar(sql);
    }
}
