/*
 * Creates REGISTRORECEPCAO in one CREATE TABLE statement run by the inherited executor. RUBRICA's
 * optional IDREGISTRORECEPCAO refers to this table, so it must be created first.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao018 extends AtualizacaoDeBancoBase {

    public Atualizacao018(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append(" CREATE TABLE REGISTRORECEPCAO ( ");
        sql.append("	IDREGISTRORECEPCAO " + this.ddlUtil.getUUID() + " NOT NULL, ");
        sql.append("	IDCLIENTE " + this.ddlUtil.getUUID() + " NOT NULL, ");
        // TIPO and STATUS are plain INTEGER codes with no check constraint, so any integer is
        // accepted.
        sql.append("	TIPO INTEGER NOT NULL, ");
        sql.append("	STATUS INTEGER NOT NULL, ");
        sql.append("	DATA TIMESTAMP NOT NULL, ");
        sql.append("	CONSTRAINT PK_REGISTRORECEPCAO PRIMARY KEY (IDREGISTRORECEPCAO) ");
        sql.append(" ) ");

        this.executor.executar(sql);
    }

}
