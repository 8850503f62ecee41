/*
 * Creates TRANFERENCIATITULARIDADE with a required CPFSUBSTITUTO and DATANASCIMENTO and no
 * reference column, so the database ties it to no other table.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao102 extends AtualizacaoDeBancoBase {

    public Atualizacao102(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        // The table, its key column and its primary key all use the spelling TRANFERENCIA, which
        // any mapping or query must match exactly.
        sql.append(" CREATE TABLE TRANFERENCIATITULARIDADE ( ");
        sql.append("	IDTRANFERENCIATITULARIDADE " + ddlUtil.getUUID() + " NOT NULL, ");
        // CPFSUBSTITUTO holds at most 11 characters; DATANASCIMENTO is stored as TIMESTAMP, like
        // the other dates in these updates.
        sql.append("	CPFSUBSTITUTO VARCHAR(11) NOT NULL, ");
        sql.append("	DATANASCIMENTO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
        sql.append("	DATAEXCLUSAO TIMESTAMP, ");
        sql.append("	CONSTRAINT PK_TRANFERENCIATITULARIDADE PRIMARY KEY (IDTRANFERENCIATITULARIDADE) ");
        sql.append(" ); ");

        executor.executar(sql);
    }
}
