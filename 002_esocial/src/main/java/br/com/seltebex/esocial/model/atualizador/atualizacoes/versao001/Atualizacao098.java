/*
 * Creates TERMINOTRABALHADORSEMVINCULO in a single statement, with optional links to MUDANCACPF
 * and VERBARESCISAO. Atualizacao099 and Atualizacao100 later make those links foreign keys, so
 * this update must run first. IDCLIENTE is required but has no constraint here.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao098 extends AtualizacaoDeBancoBase {

    public Atualizacao098(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append(" CREATE TABLE TERMINOTRABALHADORSEMVINCULO ( ");
        // The key column is spelled IDTERMINOTRABALHADORSEMVINCUL, shorter than the table name,
        // and the primary key below uses the same spelling, so any mapping must match it exactly.
        sql.append("	IDTERMINOTRABALHADORSEMVINCUL " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	IDCLIENTE " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	CODIGO INTEGER NOT NULL, ");
        sql.append("	CPFTRABALHADOR VARCHAR(11) NOT NULL, ");
        sql.append("	NOMETRABALHADOR VARCHAR(70) NOT NULL, ");
        sql.append("	MATRICULA VARCHAR(30), ");
        sql.append("	CODIGOCATEGORIA VARCHAR(3), ");
        sql.append("	DATATERMINO TIMESTAMP NOT NULL, ");
        sql.append("	MOTIVODESLIGAMENTO INTEGER, ");
        sql.append("	INDICATIVOPENSAOALIMENTICIA INTEGER, ");
        // PERCENTUALPENSAOALIMENTICIA allows up to 999.99 and VALORPENSAOALIMENTICIA up to
        // 999999999999.99. Neither is required, and nothing here ties them to
        // INDICATIVOPENSAOALIMENTICIA.
        sql.append("	PERCENTUALPENSAOALIMENTICIA NUMERIC(5,2), ");
        sql.append("	VALORPENSAOALIMENTICIA NUMERIC(14,2), ");
        sql.append("	NUMEROPROCESSOTRABALHISTA VARCHAR(20), ");
        // Both link columns are nullable, so a termination row can exist without a CPF change or a
        // rescission record.
        sql.append("	IDMUDANCACPF " + ddlUtil.getUUID() + ", ");
        sql.append("	IDVERBARESCISAO " + ddlUtil.getUUID() + ", ");
        sql.append("	DATAFIMQUARENTENA TIMESTAMP, ");
        sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
        sql.append("	DATAEXCLUSAO TIMESTAMP, ");
        sql.append("	CONSTRAINT PK_TERMINOTRBLHDRSEMVNCLO PRIMARY KEY (IDTERMINOTRABALHADORSEMVINCUL) ");
        sql.append(" ); ");

        executor.executar(sql);
    }
}
