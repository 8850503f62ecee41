/*
 * One update step that creates TABELAPADRONIZADA, whose rows can point to a group in
 * TABELAPADRONIZADAGRUPO; processar sends one CREATE TABLE statement to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao004 extends AtualizacaoDeBancoBase {

    public Atualizacao004(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();

        sql.append(" CREATE TABLE TABELAPADRONIZADA ");
        sql.append(" ( ");
        sql.append("   IDTABELAPADRONIZADA INTEGER NOT NULL, ");
        sql.append("   TABELAESOCIAL INTEGER NOT NULL, ");
        // IDGRUPO is nullable, so an entry can exist with no group; when IDGRUPO is set, the
        // foreign key below requires that group to exist.
        sql.append("   IDGRUPO INTEGER, ");
        sql.append("   CODIGOEXPORTACAO VARCHAR(15) NOT NULL, ");
        sql.append("   DESCRICAO VARCHAR(2000) NOT NULL, ");
        sql.append("   COMPLEMENTO VARCHAR(2000), ");
        sql.append("   DATAINICIOVALIDADE TIMESTAMP, ");
        sql.append("   DATAFINALVALIDADE TIMESTAMP, ");
        sql.append("   LAYOUTINICIO INTEGER, ");
        sql.append("   LAYOUTFINAL INTEGER, ");
        sql.append("   CONSTRAINT PK_TABELAPADRONIZADA PRIMARY KEY (IDTABELAPADRONIZADA), ");
        // A CODIGOEXPORTACAO value can repeat across TABELAESOCIAL values but can appear at most
        // once within each.
        sql.append("   CONSTRAINT AK_TABELAPADRONIZADA_01 UNIQUE (TABELAESOCIAL, CODIGOEXPORTACAO), ");
        // Needs TABELAPADRONIZADAGRUPO, created by Atualizacao003, to exist when this statement
        // runs.
        sql.append(" CONSTRAINT FK_TBPAD_TBPADGRP FOREIGN KEY (IDGRUPO) REFERENCES TABELAPADRONIZADAGRUPO(IDGRUPO) ");
        sql.append(" ) ");

        executor.executar(sql);
    }
}
