/*
 * One update step that creates CONFIGURACAO, which holds environment type, registration, layout
 * version and three phase dates for each IDCLIENTE; processar passes one CREATE TABLE statement to
 * the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao006 extends AtualizacaoDeBancoBase {
    public Atualizacao006(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();

        sql.append(" CREATE TABLE CONFIGURACAO( ");
        sql.append(" \tIDCONFIGURACAO  " + ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append(" \tIDCLIENTE  " + ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append(" \tTIPOAMBIENTE VARCHAR(1) NOT NULL, ");
        sql.append(" \tTIPOINSCRICAO VARCHAR(1) NOT NULL, ");
        sql.append(" \tNUMEROINSCRICAO VARCHAR(15) NOT NULL, ");
        sql.append(" \tVERSAOLAYOUT VARCHAR(50) NOT NULL, ");
        // IDDADOSENVIO is optional, so a configuration can exist with no DADOSENVIO row; when it
        // is set, the foreign key below requires that row to exist.
        sql.append(" \tIDDADOSENVIO  " + ddlUtil.getUUID() + " , ");
        sql.append(" \tDATAPRIMEIRAFASE TIMESTAMP, ");
        sql.append(" \tDATASEGUNDAFASE TIMESTAMP, ");
        sql.append(" \tDATATERCEIRAFASE TIMESTAMP, ");


        // Only the creation and update audit columns appear here; unlike DADOSENVIO, this table
        // has no exclusion columns.
        sql.append(" \tIDUSUARIOCRIADOR  " + ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append(" \tDATACRIACAO TIMESTAMP NOT NULL, ");
        sql.append(" \tIDUSUARIOATUALIZADOR  " + ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append(" \tDATAATUALIZACAO TIMESTAMP NOT NULL, ");

        sql.append(" \tCONSTRAINT PK_CONFIGURACAO PRIMARY KEY (IDCONFIGURACAO), ");
        // Requires DADOSENVIO from Atualizacao005 to exist when this statement runs.
        sql.append(" \tCONSTRAINT FK_CONFIGURACAO_DADOSENVIO FOREIGN KEY (IDDADOSENVIO) REFERENCES DADOSENVIO(IDDADOSENVIO) ");

        sql.append(" ) ");

        executor.executar(sql);
    }
}
