/*
 * Creates the REGISTRO_EXCLUSAO_PENDENCIAS table with a numeric key, file, send type and
 * description columns, and creator, updater and deleter audit columns, built as one statement for
 * the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao304 extends AtualizacaoDeBancoBase {

    public Atualizacao304(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        sql.append(" CREATE TABLE REGISTRO_EXCLUSAO_PENDENCIAS ( ");
        sql.append("	IDREGISTROEXCLUSAOPENDENCIAS NUMERIC(38) NOT NULL, ");
        sql.append(" 	ARQUIVO VARCHAR(50) NOT NULL, ");
        sql.append(" 	TIPOENVIO INTEGER NOT NULL, ");
        sql.append(" 	DESCRICAO VARCHAR(100) NOT NULL, ");
        // The user id column type text comes from ddlUtil.getUUID(), not from this class.
        sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
        // IDUSUARIOEXCLUIDOR and DATAEXCLUSAO are the only nullable columns.
        sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
        sql.append("	DATAEXCLUSAO TIMESTAMP, ");
        sql.append("	CONSTRAINT PK_REGISTRO_EXCLUSAO_PENDENCIAS PRIMARY KEY (IDREGISTROEXCLUSAOPENDENCIAS) ");
        sql.append(" ); ");

        executor.executar(sql);
    }

}
