/*
 * Drops the IDBENEFICIO column from REATIVACAOBENEFICIO through one ALTER TABLE statement passed
 * to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao013 extends AtualizacaoDeBancoBase {

    public Atualizacao013(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        // Any values in this column are lost; Atualizacao012 removes a foreign key from this table
        // first.
        sql.append(" ALTER TABLE REATIVACAOBENEFICIO DROP COLUMN IDBENEFICIO; ");
        
        executor.executar(sql);
    }
}
