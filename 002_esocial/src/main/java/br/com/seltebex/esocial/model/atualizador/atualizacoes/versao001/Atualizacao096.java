/*
 * Creates PROCESSOJUDICIAL, where each row is tied to a required IDVERBARESCISAO. The foreign key
 * for that column is added by Atualizacao097, so this table must exist before that update runs.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao096 extends AtualizacaoDeBancoBase {

    public Atualizacao096(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append(" CREATE TABLE PROCESSOJUDICIAL ( ");
        sql.append("	IDPROCESSOJUDICIAL " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	IDVERBARESCISAO " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	TIPOTRIBUTACAO INTEGER, ");
        // NUMEROPROCESSO (up to 20 characters) and CODIGOSUSPENSAO (up to 14) are required, while
        // TIPOTRIBUTACAO may be left null.
        sql.append("	NUMEROPROCESSO VARCHAR(20) NOT NULL, ");
        sql.append("	CODIGOSUSPENSAO VARCHAR(14) NOT NULL, ");
        // The creator and updater pairs are NOT NULL and the excluder pair is nullable, so inserts
        // must fill the first four of these columns.
        sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
        sql.append("	DATAEXCLUSAO TIMESTAMP, ");
        sql.append("	CONSTRAINT PK_GRP_PROCESSOJUDICIAL PRIMARY KEY (IDPROCESSOJUDICIAL) ");
        sql.append(" ); ");

        executor.executar(sql);
    }
}
