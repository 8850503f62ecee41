/*
 * Creates the PAGAMENTO table. Each row carries a period, CPF, name and establishment number, plus
 * links to an establishment, a FECHAMENTO row, a JSON event and a PERIODICOAGRUPADOR row, with the
 * same audit columns as PERIODICOAGRUPADOR. The four updates after this one each add one foreign
 * key to this table, so it must exist before they run.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao237 extends AtualizacaoDeBancoBase {

    public Atualizacao237(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar(){
        StringBuilder sql = new StringBuilder();
        sql.append(" CREATE TABLE PAGAMENTO( ");
        sql.append(" 	IDPAGAMENTO NUMERIC(38) NOT NULL, "); 
        sql.append(" 	PERIODOAPURACAO INTEGER NOT NULL, "); 
        sql.append(" 	CPF VARCHAR(11) NOT NULL, ");
        sql.append(" 	NOME VARCHAR(70) NOT NULL, ");
        sql.append(" 	IDESTABELECIMENTO " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append(" 	NRINSCESTABELECIMENTO VARCHAR(14) NOT NULL, "); 
        // Among the link columns only IDFECHAMENTO allows null, so a payment row does not need to
        // reference a FECHAMENTO row.
        sql.append(" 	IDFECHAMENTO NUMERIC(38), ");
        sql.append(" 	IDJSONEVENTO NUMERIC(38) NOT NULL, "); 
        sql.append(" 	IDPERIODICOAGRUPADOR NUMERIC(38) NOT NULL, ");
        sql.append("	IDCLIENTE " + ddlUtil.getUUID() + " NOT NULL, ") ;
        sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ") ;
        sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ") ;
        sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ") ;
        sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ") ;
        sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ") ;
        sql.append("	DATAEXCLUSAO TIMESTAMP, ") ;
        sql.append("	CONSTRAINT PK_PAGAMENTO PRIMARY KEY (IDPAGAMENTO) ");
        sql.append(" ) ");
        executor.executar(sql);
    }
}
