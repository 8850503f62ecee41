/*
 * Creates SUCESSAOVINCULO as a standalone table. It declares no reference column and no foreign
 * key, so the database ties its rows to no other table.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao101 extends AtualizacaoDeBancoBase {

    public Atualizacao101(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append(" CREATE TABLE SUCESSAOVINCULO ( ");
        sql.append("	IDSUCESSAOVINCULO " + ddlUtil.getUUID() + " NOT NULL, ");
        // TIPOINSCRICAO and NUMEROINSCRICAO (up to 14 characters) are required; the previous
        // registration, admission and transfer fields may all be null.
        sql.append("	TIPOINSCRICAO INTEGER NOT NULL, ");
        sql.append("	NUMEROINSCRICAO VARCHAR(14) NOT NULL, ");
        sql.append("	MATRICULAANTERIOR VARCHAR(30), ");
        sql.append("	DATAADMISSAO TIMESTAMP, ");
        sql.append("	DATATRANSFERENCIA TIMESTAMP, ");
        // OBSERVACAO is optional and holds at most 255 characters.
        sql.append("    OBSERVACAO VARCHAR(255), ");
        // Inserts must fill the creator and updater columns along with their timestamps; the
        // excluder pair may stay null.
        sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
        sql.append("	DATAEXCLUSAO TIMESTAMP, ");
        sql.append("	CONSTRAINT PK_SUCESSAOVINCULO PRIMARY KEY (IDSUCESSAOVINCULO) ");
        sql.append(" ); ");

        executor.executar(sql);
    }
}
