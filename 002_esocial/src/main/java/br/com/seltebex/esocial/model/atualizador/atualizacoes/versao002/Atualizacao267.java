/*
 * Creates REMUN_BENEFICIO, which pairs a REMUNERACAO id with a BENEFICIO id and carries the same
 * audit columns as the other REMUN_ tables. Atualizacao268 and Atualizacao269 add its two foreign
 * keys later, so the table must exist first.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao267 extends AtualizacaoDeBancoBase {

    public Atualizacao267(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        sql.append(" CREATE TABLE REMUN_BENEFICIO ( ");
        sql.append("	IDREMUNBENEFICIO NUMERIC(38) NOT NULL, ");
        sql.append("	IDREMUNERACAO NUMERIC(38) NOT NULL, ");
        sql.append("	IDBENEFICIO NUMERIC(38) NOT NULL, ");
        // The column type for user ids comes from ddlUtil.getUUID(); creator and updater ids are
        // NOT NULL, while the excluder id and exclusion date may stay null.
        sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
        sql.append("	DATAEXCLUSAO TIMESTAMP, ");
        sql.append("	CONSTRAINT PK_REMUN_BENEFICIO PRIMARY KEY (IDREMUNBENEFICIO) ");
        sql.append(" ); ");

        executor.executar(sql);
    }

}
