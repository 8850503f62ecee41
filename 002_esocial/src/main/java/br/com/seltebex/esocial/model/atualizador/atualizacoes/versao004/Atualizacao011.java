/*
 * Drops the IDBENEFICIO column from TERMINOBENEFICIO through one ALTER TABLE statement passed to
 * the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao011 extends AtualizacaoDeBancoBase {

    public Atualizacao011(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        // The values held in this column are discarded with it; Atualizacao010 removes a foreign
        // key from this table first.
        sql.append(" ALTER TABLE TERMINOBENEFICIO DROP COLUMN IDBENEFICIO; ");
        
        executor.executar(sql);
    }
}
