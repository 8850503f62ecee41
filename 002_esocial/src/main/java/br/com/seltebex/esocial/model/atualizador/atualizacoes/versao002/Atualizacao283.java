/*
 * Creates the PARAMETRO table: a numeric primary key, two boolean flags, a client id and four
 * audit columns. Every column is NOT NULL, so any insert must supply all eight values. The three
 * id columns get their SQL type text from ddlUtil.getUUID(). Atualizacao284 fills this table.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao283 extends AtualizacaoDeBancoBase {

    public Atualizacao283(final Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        final StringBuilder sql = new StringBuilder();
        sql.append(" CREATE TABLE PARAMETRO ( ");
        sql.append("\tIDPARAMETRO NUMERIC(38) NOT NULL, ");
        sql.append("\tEXECUTARLIMPEZAAOINICIAR BOOLEAN NOT NULL, ");
        sql.append("\tEXECUTAREXCLUSAOBENFICIARIO BOOLEAN NOT NULL, ");
        sql.append("\tIDCLIENTE " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("\tIDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("\tDATACRIACAO TIMESTAMP NOT NULL, ");
        sql.append("\tIDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("\tDATAATUALIZACAO TIMESTAMP NOT NULL, ");
        sql.append("\tCONSTRAINT PK_PARAMETRO PRIMARY KEY (IDPARAMETRO) ");
        sql.append(" ); ");

        executor.executar(sql);
    }

}
