/*
 * Adds GRAVARXMLRETORNOLOTE to PARAMETROSISTEMA as a non-null boolean, and the DEFAULT FALSE lets
 * it be added while rows already exist, giving each of them false.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao007 extends AtualizacaoDeBancoBase {

    public Atualizacao007(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }


    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        sql.append(" ALTER TABLE PARAMETROSISTEMA ADD COLUMN GRAVARXMLRETORNOLOTE BOOLEAN NOT NULL DEFAULT FALSE; ");
        executor.executar(sql);

    }

}
