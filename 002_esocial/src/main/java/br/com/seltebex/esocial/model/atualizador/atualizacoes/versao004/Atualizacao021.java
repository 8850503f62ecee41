/*
 * Creates the EXAMETOXICOLOGICO table, keyed by IDEXAMETOXICOLOGICO, with worker, contract and
 * event ids plus audit columns. The table must exist before Atualizacao022, Atualizacao023 and
 * Atualizacao024 add their foreign keys to it.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao021 extends AtualizacaoDeBancoBase {

    public Atualizacao021(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append(" CREATE TABLE EXAMETOXICOLOGICO ( ");
        sql.append("	IDEXAMETOXICOLOGICO NUMERIC(38) NOT NULL, ");
        sql.append("	CPFTRAB VARCHAR(11) NOT NULL, ");
        sql.append("	NOME VARCHAR(70) NOT NULL, ");
        sql.append("	IDTRABALHADOR NUMERIC(38) NOT NULL, ");
        sql.append("	MATRICULA VARCHAR(30) NOT NULL, ");
        sql.append("	MATRICULASRH VARCHAR(30), ");
        sql.append("	IDCONTRABCOMVINC NUMERIC(38) NOT NULL, ");
        sql.append("	DTEXAME DATE NOT NULL, ");
        sql.append("	IDJSONEVENTO NUMERIC(38) NOT NULL, ");
        // The type of each identifier column for client and users is not fixed here; it comes from
        // ddlUtil.getUUID() when the statement is built.
        sql.append("	IDCLIENTE " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
        // IDUSUARIOEXCLUIDOR and DATAEXCLUSAO are the only nullable audit columns, so a row can be
        // stored without them.
        sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
        sql.append("	DATAEXCLUSAO TIMESTAMP, ");
        sql.append("	CONSTRAINT PK_EXAMETOXICOLOGICO PRIMARY KEY (IDEXAMETOXICOLOGICO) ");
        sql.append(" ); ");

        executor.executar(sql);
    }
}
