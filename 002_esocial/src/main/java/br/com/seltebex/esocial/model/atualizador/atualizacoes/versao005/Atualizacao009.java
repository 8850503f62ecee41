/*
 * Creates the RETORNOXMLLOTEITEM table, one row per item that points to a RETORNOXMLLOTE row
 * through IDRETORNOXMLLOTE and holds an event, send type, creation time, a 36-character
 * identifier, a description and a period. No foreign key is declared here; Atualizacao010 adds
 * only the one to LOTEITEM.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao009 extends AtualizacaoDeBancoBase {

    public Atualizacao009(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }


    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        sql.append(" CREATE TABLE RETORNOXMLLOTEITEM( ");
        sql.append(" 	IDRETORNOXMLLOTEITEM NUMERIC(38) NOT NULL, ");
        sql.append(" 	IDLOTEITEM "+ddlUtil.getUUID()+"  NOT NULL, ");
        sql.append(" 	IDRETORNOXMLLOTE NUMERIC(38) NOT NULL, ");
        // IDARQUIVO, IDREGISTRO and PERIODOAPURACAO are the only nullable columns, so an item may
        // have no file, record or period.
        sql.append(" 	IDARQUIVO "+ddlUtil.getUUID()+", ");
        sql.append(" 	IDREGISTRO NUMERIC(38) , ");
        sql.append(" 	EVENTO VARCHAR(20) NOT NULL, ");
        sql.append(" 	TIPOENVIO VARCHAR(15) NOT NULL, ");
        sql.append(" 	DATACRIACAO TIMESTAMP NOT NULL, ");
        sql.append(" 	IDENTIFICACAOXML VARCHAR(36) NOT NULL, ");
        sql.append(" 	DESCRICAO VARCHAR(100) NOT NULL, ");
        sql.append(" 	PERIODOAPURACAO INTEGER, ");
        sql.append(" 	CONSTRAINT PK_RETORNOXMLLOTEITEM PRIMARY KEY (IDRETORNOXMLLOTEITEM) ");
        sql.append(" ) ");
        executor.executar(sql);

    }

}
