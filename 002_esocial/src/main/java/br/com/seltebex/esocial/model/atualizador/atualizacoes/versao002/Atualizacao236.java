/*
 * Creates the PERIODICOAGRUPADOR table. It has a NUMERIC(38) key, CPF, name, an EVENTO label, an
 * integer PERIODOAPURACAO and the audit columns that PAGAMENTO and REMUNERACAO later repeat. Later
 * updates point both of those tables at it.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao236 extends AtualizacaoDeBancoBase {

    public Atualizacao236(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar(){
        StringBuilder sql = new StringBuilder();
        sql.append(" CREATE TABLE PERIODICOAGRUPADOR( " );
        sql.append(" 	IDPERIODICOAGRUPADOR NUMERIC(38) NOT NULL, " );
        sql.append(" 	CPF VARCHAR(11) NOT NULL, " );
        sql.append(" 	NOME VARCHAR(70) NOT NULL, " );
        sql.append(" 	EVENTO VARCHAR(50) NOT NULL, " );
        sql.append(" 	PERIODOAPURACAO INTEGER NOT NULL, ") ;
        // Each id column takes its SQL type from ddlUtil.getUUID(), so the type text is pasted
        // into the statement when it is built and is not fixed here.
        sql.append("	IDCLIENTE " + ddlUtil.getUUID() + " NOT NULL, ") ;
        sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ") ;
        sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ") ;
        sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ") ;
        sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ") ;
        // The excluder id and DATAEXCLUSAO are the only nullable columns, so a row can exist
        // without ever being marked excluded.
        sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ") ;
        sql.append("	DATAEXCLUSAO TIMESTAMP, ") ;
        sql.append("	CONSTRAINT PK_PERIODICOAGRUPADOR PRIMARY KEY (IDPERIODICOAGRUPADOR) ");
        sql.append(" ) ");
        executor.executar(sql);
    }
}
