/*
 * Creates the PARAMETROSISTEMA table, which holds one row of settings keyed by an integer id and
 * tied to a client id. The three settings default to false, false and 0, so inserts may leave them
 * out.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao005 extends AtualizacaoDeBancoBase {

    public Atualizacao005(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }


    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        sql.append(" CREATE TABLE PARAMETROSISTEMA ( ");
        sql.append(" 	IDPARAMETROSISTEMA INTEGER NOT NULL, ");
        sql.append(" 	NAORECEBERFECHAMENTO BOOLEAN NOT NULL DEFAULT FALSE, ");
        sql.append(" 	NAORECEBERREABERTURA BOOLEAN NOT NULL DEFAULT FALSE, ");
        sql.append(" 	TEMPOESPERAPARATESTE INTEGER NOT NULL DEFAULT 0, ");
        // The client id column's SQL type is not fixed here; it is whatever text ddlUtil.getUUID()
        // returns.
        sql.append("	IDCLIENTE "+ddlUtil.getUUID()+" NOT NULL, ");
        sql.append("	CONSTRAINT PK_PARAMETROSISTEMA PRIMARY KEY (IDPARAMETROSISTEMA) ");
        sql.append(" ) ");
        executor.executar(sql);

    }

}
