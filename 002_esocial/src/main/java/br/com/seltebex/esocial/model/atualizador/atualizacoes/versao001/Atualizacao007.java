/*
 * One update step that creates INFORMACAOEMPREGADOR, with rows for each IDCLIENTE, CODIGO and
 * validity range. processar builds a single CREATE TABLE statement and hands it to the inherited
 * executor, and Atualizacao008 then adds a unique key over IDCLIENTE, CODIGO, INICIOVALIDADE and
 * DATAEXCLUSAO.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao007 extends AtualizacaoDeBancoBase {
    public Atualizacao007(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();

        sql.append(" CREATE TABLE INFORMACAOEMPREGADOR (\t ");

        sql.append(" \tIDINFORMACAOEMPREGADOR  " + ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append(" \tIDCLIENTE  " + ddlUtil.getUUID() + "  NOT NULL, ");
        // CODIGO, INICIOVALIDADE and FIMVALIDADE are required INTEGER columns, so validity is
        // stored as a number, not as a timestamp.
        sql.append(" \tCODIGO INTEGER NOT NULL, ");
        sql.append(" \tINICIOVALIDADE INTEGER NOT NULL, ");
        sql.append(" \tFIMVALIDADE INTEGER NOT NULL, ");

        // Every column from here through ALTERACAOFIMVALIDADE is nullable, so a row needs only its
        // keys, code, validity and audit columns to be inserted.
        sql.append(" \tCLASSIFICACAOTRIBUTARIA VARCHAR(2), ");
        sql.append(" \tEHCOOPERATIVA VARCHAR(1), ");
        sql.append(" \tEHCONSTRUTORA VARCHAR(1), ");
        sql.append(" \tINDICATIVODESONERACAO VARCHAR(1), ");
        sql.append(" \tINDICATIVOPREVIDENCIARURAL VARCHAR(1), ");
        sql.append("    INDICATIVOPORTE VARCHAR(1), ");
        sql.append("    REGISTROPONTOELETRONICO VARCHAR(1), ");
        sql.append(" \tMINISTERIOLEI VARCHAR(70), ");

        // Certificate, renewal and publication details are stored as short text columns plus
        // timestamps.
        sql.append(" \tCERTIFICADO VARCHAR(40), ");
        sql.append(" \tDATAEMISSAOCERTIFICADO timestamp,  ");
        sql.append(" \tVENCIMENTOCERTIFICADO timestamp,  ");
        sql.append(" \tNUMERORENOVACAO VARCHAR(40), ");
        sql.append(" \tDATARENOVACAO timestamp,  ");
        sql.append(" \tDATADIARIO timestamp,  ");
        sql.append(" \tPAGINADIARIO VARCHAR(5), ");

        sql.append(" \tCNPJENTEFEDERATIVO VARCHAR(14), ");
        sql.append(" \tISENCAOMULTAINTERNACIONAL VARCHAR(1), ");
        sql.append(" \tALTERACAOINICIOVALIDADE INTEGER, ");
        sql.append(" \tALTERACAOFIMVALIDADE INTEGER, ");


        // The creator, the updater and both of their dates are required; IDUSUARIOEXCLUIDOR and
        // DATAEXCLUSAO are nullable, and DATAEXCLUSAO is part of the unique key that
        // Atualizacao008 adds.
        sql.append(" IDUSUARIOCRIADOR  " + ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append(" DATACRIACAO TIMESTAMP NOT NULL, ");
        sql.append(" IDUSUARIOATUALIZADOR  " + ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append(" DATAATUALIZACAO TIMESTAMP NOT NULL, ");
        sql.append(" IDUSUARIOEXCLUIDOR  " + ddlUtil.getUUID() + " , ");
        sql.append(" DATAEXCLUSAO TIMESTAMP, ");

        sql.append("   CONSTRAINT PK_INFORMACAOEMPREGADOR PRIMARY KEY (IDINFORMACAOEMPREGADOR) ");

        sql.append(" ) ");

        executor.executar(sql);
    }
}
