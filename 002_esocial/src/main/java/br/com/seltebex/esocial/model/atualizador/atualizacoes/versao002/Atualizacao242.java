/*
 * Rebuilds REMUNERACAO: any existing table is dropped, and a new one is created with
 * IDCNTCMVINTRAB, IDCNTSMVINTRAB, IDBENEFICIARIOBENEFICIO, IDDESLIGAMENTO, IDTERMINO and
 * IDPAGAMENTO as nullable links. It also has required links to establishment, JSON event and
 * grouping. Atualizacao243 through 251 then add one foreign key each, so they must run after this
 * step.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao242 extends AtualizacaoDeBancoBase {

    public Atualizacao242(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar(){
        // The version-1 line left a REMUNERACAO of its own, which is dropped first.
        if (this.ddlUtil.existeTabela("REMUNERACAO")) {
            // The existence check lets this step also run on databases that never had the table,
            // where a plain DROP would raise an error.
            this.executor.executar("DROP TABLE REMUNERACAO;");
        }
        StringBuilder sql = new StringBuilder();
        sql.append(" CREATE TABLE REMUNERACAO( ");
        sql.append(" 	IDREMUNERACAO NUMERIC(38) NOT NULL, ");
        sql.append(" 	EVENTO VARCHAR(50) NOT NULL, ");
        sql.append(" 	PERIODOAPURACAO INTEGER NOT NULL, ");
        sql.append(" 	IDCNTCMVINTRAB NUMERIC(38), ");
        sql.append(" 	IDCNTSMVINTRAB NUMERIC(38), ");
        sql.append(" 	IDBENEFICIARIOBENEFICIO NUMERIC(38), ");
        sql.append(" 	IDDESLIGAMENTO NUMERIC(38), ");
        sql.append(" 	IDTERMINO NUMERIC(38), ");
        sql.append(" 	CPF VARCHAR(11) NOT NULL, ");
        sql.append(" 	NOME VARCHAR(70) NOT NULL, ");
        // MATRICULANRBENEFICIO is required here, while the rebuild in Atualizacao254 leaves it
        // out.
        sql.append(" 	MATRICULANRBENEFICIO VARCHAR(30) NOT NULL, ");
        sql.append(" 	IDESTABELECIMENTO " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append(" 	NRINSCESTABELECIMENTO VARCHAR(14) NOT NULL, ");
        // IDPAGAMENTO is nullable, so a remuneration row can exist with no PAGAMENTO row attached.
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
