/*
 * Creates DETALHEVERBARESCISAO, where each row must carry an establishment reference and a RUBRICA
 * reference. The matching foreign keys are added by Atualizacao094 and Atualizacao095, so this
 * update must run before both.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao093 extends AtualizacaoDeBancoBase {

    public Atualizacao093(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append(" CREATE TABLE DETALHEVERBARESCISAO ( ");
        sql.append("	IDDETALHEVERBARESCISAO " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	IDESTABELECIMENTOLOTACAO " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	IDRUBRICA " + ddlUtil.getUUID() + " NOT NULL, ");
        // NUMERIC(14,2) allows 12 digits before the decimal point, so the largest quantity or
        // value is 999999999999.99; FATORPERCENTUALRUBRICA, at NUMERIC(5,2), tops out at 999.99.
        sql.append("	QUANTIDADERUBRICA NUMERIC(14,2), ");
        sql.append("	FATORPERCENTUALRUBRICA NUMERIC(5,2), ");
        sql.append("	VALORRUBRICA NUMERIC(14,2), ");
        sql.append("	INDICATIVOTIPOAPURACAOIR INTEGER, ");
        sql.append("	IDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	DATACRIACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	DATAATUALIZACAO TIMESTAMP NOT NULL, ");
        sql.append("	IDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", ");
        sql.append("	DATAEXCLUSAO TIMESTAMP, ");
        // The primary key name uses a PK_GRP_ prefix, unlike the tables from Atualizacao088 and
        // Atualizacao090, and any reference to the constraint by name must use this spelling.
        sql.append("	CONSTRAINT PK_GRP_DETALHEVERBARESCISAO PRIMARY KEY (IDDETALHEVERBARESCISAO) ");
        sql.append(" ); ");

        executor.executar(sql);
    }
}
