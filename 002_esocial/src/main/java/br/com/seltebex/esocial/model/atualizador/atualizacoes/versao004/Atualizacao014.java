/*
 * Creates table CONSULTAAGENDADA, keyed by the integer IDCONSULTAAGENDADA. The table is defined by
 * one CREATE TABLE statement built as text and passed to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao014 extends AtualizacaoDeBancoBase {

    public Atualizacao014(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        
        StringBuilder sql = new StringBuilder();
        sql.append(" CREATE TABLE CONSULTAAGENDADA ( ");
        sql.append(" 	IDCONSULTAAGENDADA INTEGER NOT NULL, ");
        sql.append(" 	TIPOCONSULTA VARCHAR(100) NOT NULL, ");
        sql.append(" 	PARAMETROSCONSULTA VARCHAR(100) NOT NULL, ");
        sql.append(" 	ERRO VARCHAR(1000), ");
        // The blob and UUID column types come from ddlUtil.getBlob() and getUUID() instead of
        // literal SQL types, so the emitted type text is whatever that helper returns.
        sql.append("    DADOSCONSULTA "+ddlUtil.getBlob()+" NOT NULL, ");
        sql.append("	IDCLIENTE "+ddlUtil.getUUID()+" NOT NULL, ");
        sql.append("	IDUSUARIOCRIADOR "+ddlUtil.getUUID()+" NOT NULL, ");
        sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOATUALIZADOR "+ddlUtil.getUUID()+" NOT NULL, ");
        sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
        // Only ERRO, IDUSUARIOEXCLUIDOR and DATAEXCLUSAO may be NULL; every other column must be
        // filled on insert.
        sql.append("	IDUSUARIOEXCLUIDOR "+ddlUtil.getUUID()+", ");
        sql.append("	DATAEXCLUSAO TIMESTAMP, ");
        sql.append("	CONSTRAINT PK_CONSULTAAGENDADA PRIMARY KEY (IDCONSULTAAGENDADA) ");
        sql.append(" ) ");

        executor.executar(sql);
    }
}
