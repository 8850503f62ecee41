/*
 * Creates the LOG_SQL table, which holds per entry a person code, login and full name, the
 * operation in a binary large-object column, an integer DADOSAFETADOS and a justification, plus
 * creator, updater and deleter audit columns.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao308 extends AtualizacaoDeBancoBase {

    public Atualizacao308(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        sql.append(" CREATE TABLE LOG_SQL ( ");
        sql.append("	IDLOGSQL NUMERIC(38) NOT NULL, ");
        sql.append("	CODIGOPESSOASCA INTEGER NOT NULL, ");
        sql.append("	LOGIN VARCHAR(45) NOT NULL, ");
        sql.append("	NOMECOMPLETOPESSOA VARCHAR(90) NOT NULL, ");
        // The OPERACAO column type text comes from ddlUtil.getBlob(), not from this class.
        sql.append(" 	OPERACAO " + ddlUtil.getBlob() + " NOT NULL, ");
        sql.append("	DADOSAFETADOS INTEGER NOT NULL, ");
        sql.append("	JUSTIFICATIVA VARCHAR(400) NOT NULL, ");
        sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
        // IDUSUARIOEXCLUIDOR and DATAEXCLUSAO are the only nullable columns; every insert must
        // supply the others, IDLOGSQL included, since it has no default.
        sql.append("	DATAEXCLUSAO TIMESTAMP, ");
        sql.append("	CONSTRAINT PK_LOG_SQL PRIMARY KEY (IDLOGSQL) ");
        sql.append(" ); ");

        executor.executar(sql);
    }

}
