/*
 * Adds a DTTERMBENEFICIO date column to BENEFICIO through one ALTER TABLE statement passed to the
 * inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao008 extends AtualizacaoDeBancoBase {

    public Atualizacao008(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        // No default is declared, so existing BENEFICIO rows start with NULL here.
        sql.append(" ALTER TABLE BENEFICIO ADD COLUMN DTTERMBENEFICIO DATE ; ");

        executor.executar(sql);
    }
}
