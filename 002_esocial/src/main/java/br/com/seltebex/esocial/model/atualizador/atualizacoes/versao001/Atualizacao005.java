/*
 * One update step that creates DADOSENVIO, with validity dates, transmitter type and registration,
 * two binary columns and audit columns; processar builds a single CREATE TABLE statement and
 * passes it to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao005 extends AtualizacaoDeBancoBase {
    public Atualizacao005(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();

        sql.append(" CREATE TABLE DADOSENVIO( ");
        sql.append(" \tIDDADOSENVIO  " + ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append(" \tIDCLIENTE  " + ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append(" \tDESCRICAO VARCHAR(100) NOT NULL, ");
        sql.append(" \tDATAINICIOVALIDADE TIMESTAMP NOT NULL, ");
        sql.append(" \tDATAFIMVALIDADE TIMESTAMP NOT NULL, ");
        // SENHA and CERTIFICADO take their type from ddlUtil.getBlob(), and both are required.
        sql.append(" \tSENHA " + ddlUtil.getBlob() + " NOT NULL, ");
        sql.append(" \tCERTIFICADO " + ddlUtil.getBlob() + " NOT NULL, ");
        sql.append(" \tTIPOTRANSMISSOR VARCHAR(1) NOT NULL, ");
        sql.append(" \tINSCRICAOTRANSMISSOR VARCHAR(15) NOT NULL, ");

        // The creator, the updater and both of their dates are required, while IDUSUARIOEXCLUIDOR
        // and DATAEXCLUSAO are nullable.
        sql.append(" \tIDUSUARIOCRIADOR  " + ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append(" \tDATACRIACAO TIMESTAMP NOT NULL, ");
        sql.append("   \tIDUSUARIOATUALIZADOR  " + ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append(" \tDATAATUALIZACAO TIMESTAMP NOT NULL, ");
        sql.append(" \tIDUSUARIOEXCLUIDOR  " + ddlUtil.getUUID() + " , ");
        sql.append(" \tDATAEXCLUSAO TIMESTAMP, ");

        // DADOSENVIO must exist before Atualizacao006 runs, because its CONFIGURACAO table
        // references IDDADOSENVIO.
        sql.append(" \tCONSTRAINT PK_DADOSENVIO PRIMARY KEY (IDDADOSENVIO) ");

        sql.append(" ) ");

        executor.executar(sql);
    }
}
