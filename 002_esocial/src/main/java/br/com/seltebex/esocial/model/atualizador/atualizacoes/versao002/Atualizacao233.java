/*
 * Creates the FECHAMENTO table, keyed by IDFECHAMENTO. Each row links a PERIODOAPURACAO integer
 * and an establishment, given by id and by a 14-character inscription number, to a JSONEVENTO row,
 * and carries the same client and audit columns as JSONEVENTO.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao233 extends AtualizacaoDeBancoBase  {

    public Atualizacao233(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar(){

        StringBuilder sql = new StringBuilder();
		sql.append(" CREATE TABLE FECHAMENTO( ");
		sql.append(" 	IDFECHAMENTO NUMERIC(38) NOT NULL, ");
		sql.append(" 	PERIODOAPURACAO INTEGER NOT NULL, ");
		sql.append(" 	IDESTABELECIMENTO " + ddlUtil.getUUID() + " NOT NULL, ");
		sql.append(" 	NRINSCESTABELECIMENTO VARCHAR(14) NOT NULL, ");
		// This column is declared NUMERIC(38), like the JSONEVENTO key, so Atualizacao235 can add
		// a foreign key to it. IDESTABELECIMENTO is likewise the column Atualizacao234 links to
		// ESTABELECIMENTO.
		sql.append(" 	IDJSONEVENTO NUMERIC(38) NOT NULL, ");
		sql.append("	IDCLIENTE " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
        sql.append("	DATAEXCLUSAO TIMESTAMP, ");
		sql.append("	CONSTRAINT PK_FECHAMENTO PRIMARY KEY (IDFECHAMENTO) ");
        sql.append(" ) ");

        executor.executar(sql);
        
    }

}
