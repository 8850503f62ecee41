/*
 * Creates ESTABELECIMENTOLOTACAO without foreign keys. Its two parent links are added by
 * Atualizacao091 and Atualizacao092, so this table and PERIODODIFREMUNERACAO must exist before
 * those run.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao090 extends AtualizacaoDeBancoBase {

    public Atualizacao090(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append(" CREATE TABLE ESTABELECIMENTOLOTACAO ( ");
        sql.append("	IDESTABELECIMENTOLOTACAO " + ddlUtil.getUUID() + " NOT NULL, ");
        // Both parent columns are nullable and no check ties them together, so a row may reference
        // a DEMONSTRATIVOVALORESDEVIDO, a PERIODODIFREMUNERACAO, both or neither.
        sql.append("	IDDEMONSTRATIVOVALORESDEVIDO " + ddlUtil.getUUID() + ", ");
        sql.append("	IDPERIODODIFREMUNERACAO " + ddlUtil.getUUID() + ", ");
        sql.append("	TIPOINSCRICAO INTEGER NOT NULL, ");
        // NUMEROINSCRICAO holds at most 14 characters and CODIGOLOTACAO at most 30; both are
        // required, as is TIPOINSCRICAO.
        sql.append("	NUMEROINSCRICAO VARCHAR(14) NOT NULL, ");
        sql.append("	CODIGOLOTACAO VARCHAR(30) NOT NULL, ");
        sql.append("	INDICADORSIMPLESNACIONAL INTEGER, ");
        sql.append("	GRAUEXPOSICAONOCIVO INTEGER, ");
        sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
        sql.append("	DATAEXCLUSAO TIMESTAMP, ");
        sql.append("	CONSTRAINT PK_ESTABELECIMENTOLOTACAO PRIMARY KEY (IDESTABELECIMENTOLOTACAO) ");
        sql.append(" ); ");

        executor.executar(sql);
    }
}
