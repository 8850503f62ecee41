/*
 * Drops the FK_REATIVACAO_BENEFICIO constraint from REATIVACAOBENEFICIO through one ALTER TABLE
 * statement passed to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao012 extends AtualizacaoDeBancoBase {

    public Atualizacao012(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        // Atualizacao013 later drops IDBENEFICIO from this same table, and a column still bound by
        // a foreign key generally cannot be dropped.
        sql.append(" ALTER TABLE REATIVACAOBENEFICIO DROP CONSTRAINT FK_REATIVACAO_BENEFICIO; ");
        
        executor.executar(sql);
    }
}
