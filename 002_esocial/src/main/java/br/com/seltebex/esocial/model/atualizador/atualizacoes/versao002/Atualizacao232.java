/*
 * Creates the JSONEVENTO table, keyed by a NUMERIC(38) IDJSONEVENTO, holding a JSON payload plus
 * client and audit columns. The blob and UUID column types are spliced in as text from the
 * inherited ddlUtil, so the database-specific type names come from there.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao232 extends AtualizacaoDeBancoBase  {

    public Atualizacao232(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar(){

        StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE JSONEVENTO( ");
		sql.append(" 	IDJSONEVENTO NUMERIC(38) NOT NULL, ");
		sql.append(" 	JSON " + ddlUtil.getBlob() + " NOT NULL, ");
		sql.append("	IDCLIENTE " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
        // The creator, updater and their timestamps are NOT NULL, while IDUSUARIOEXCLUIDOR and
        // DATAEXCLUSAO accept NULL, so rows can be inserted without them.
        sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
        sql.append("	DATAEXCLUSAO TIMESTAMP, ");
		sql.append("	CONSTRAINT PK_JSONEVENTO PRIMARY KEY (IDJSONEVENTO) ");
        sql.append(" ) ");

        executor.executar(sql);
        
    }

}
