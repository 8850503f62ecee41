/*
 * Creates the PERIODODIFREMUNERACAO table as one DDL statement, built in a StringBuilder and
 * passed to executor.executar. The table declares no foreign key; its link to
 * ACORDOAPURACAOANTERIOR is added by Atualizacao089, so this update must run first.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao088 extends AtualizacaoDeBancoBase {

    public Atualizacao088(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append(" CREATE TABLE PERIODODIFREMUNERACAO ( ");
        // Key and reference columns take their type from ddlUtil.getUUID(), so they follow
        // whatever type that helper returns.
        sql.append("	IDPERIODODIFREMUNERACAO " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	IDACORDOAPURACAOANTERIOR " + ddlUtil.getUUID() + " NOT NULL, ");
        // PERIODOREFERENCIA is required and holds at most 7 characters.
        sql.append("	PERIODOREFERENCIA VARCHAR(7) NOT NULL, ");
        sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
        sql.append("	DATAEXCLUSAO TIMESTAMP, ");
        sql.append("	CONSTRAINT PK_PERIODODIFREMUNERACAO PRIMARY KEY (IDPERIODODIFREMUNERACAO) ");
        sql.append(" ); ");

        executor.executar(sql);
    }
}
