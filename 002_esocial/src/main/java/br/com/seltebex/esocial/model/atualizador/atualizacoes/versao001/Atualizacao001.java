/*
 * One update step that creates the LOG table: the constructor passes the version number to
 * AtualizacaoDeBancoBase, and processar builds a single CREATE TABLE statement and hands it to the
 * inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao001 extends AtualizacaoDeBancoBase {
    public Atualizacao001(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();

        sql.append(" CREATE TABLE LOG ");
        sql.append(" ( ");
        // The key and user columns get their type text from ddlUtil.getUUID() rather than a fixed
        // type, and IP is the only nullable column.
        sql.append("   IDLOG  " + ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append("   IDUSUARIO  " + ddlUtil.getUUID() + "  NOT NULL, ");
        sql.append("   DATA TIMESTAMP NOT NULL, ");
        sql.append("   ACAO INTEGER NOT NULL, ");
        sql.append("   NOMETABELA VARCHAR(255) NOT NULL, ");
        sql.append("   VALORCHAVEPRIMARIA VARCHAR(255) NOT NULL, ");
        sql.append("   IP VARCHAR(50), ");
        sql.append("   CONSTRAINT PK_LOG PRIMARY KEY (IDLOG) ");
        sql.append(" ) ");

        executor.executar(sql);
    }
}
