/*
 * Creates REMUNERACAO again after Atualizacao253 dropped it. It keeps the key, audit columns and
 * most links of the Atualizacao242 version but leaves out IDCNTCMVINTRAB, IDCNTSMVINTRAB,
 * IDBENEFICIARIOBENEFICIO and MATRICULANRBENEFICIO. No existence check is made, so the CREATE
 * fails if the table is still present. Atualizacao255 through 257 then add foreign keys for
 * dismissal, termination and establishment.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao254 extends AtualizacaoDeBancoBase {

    public Atualizacao254(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar(){
        StringBuilder sql = new StringBuilder();
        sql.append(" CREATE TABLE REMUNERACAO( ");
        sql.append(" 	IDREMUNERACAO NUMERIC(38) NOT NULL, ");
        sql.append(" 	EVENTO VARCHAR(50) NOT NULL, ");
        sql.append(" 	PERIODOAPURACAO INTEGER NOT NULL, ");
        // IDDESLIGAMENTO and IDTERMINO are both nullable, so a row may carry either, both or
        // neither.
        sql.append(" 	IDDESLIGAMENTO NUMERIC(38), ");
        sql.append(" 	IDTERMINO NUMERIC(38), ");
        sql.append(" 	CPF VARCHAR(11) NOT NULL, ");
        sql.append(" 	NOME VARCHAR(70) NOT NULL, ");
        sql.append(" 	IDESTABELECIMENTO " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append(" 	NRINSCESTABELECIMENTO VARCHAR(14) NOT NULL, ");
        sql.append(" 	IDPAGAMENTO NUMERIC(38), ");
        sql.append(" 	IDJSONEVENTO NUMERIC(38) NOT NULL, ");
        sql.append(" 	IDPERIODICOAGRUPADOR NUMERIC(38) NOT NULL, ");
        sql.append("	IDCLIENTE " + ddlUtil.getUUID() + " NOT NULL, ") ;
        sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ") ;
        sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ") ;
        sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ") ;
        sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ") ;
        sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ") ;
        sql.append("	DATAEXCLUSAO TIMESTAMP, ") ;
        sql.append("	CONSTRAINT PK_REMUNERACAO PRIMARY KEY (IDREMUNERACAO) ");
        sql.append(" ) ");
        executor.executar(sql);
    }
}
