/*
 * Creates the RETORNOXMLLOTE table, which stores a required XML blob for each record together with
 * the batch group, creation time, sequence, send time, protocol number and consult time. Only the
 * send date, protocol number and consult date may be null.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao008 extends AtualizacaoDeBancoBase {

    public Atualizacao008(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }


    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        sql.append(" CREATE TABLE RETORNOXMLLOTE( ");
        sql.append(" 	IDRETORNOXMLLOTE NUMERIC(38) NOT NULL, ");
        // The batch and client id columns take their type from ddlUtil.getUUID(), while the
        // table's own key is NUMERIC(38) and the XML column's type comes from ddlUtil.getBlob().
        sql.append(" 	IDLOTE  "+ddlUtil.getUUID()+"  NOT NULL, ");
        sql.append(" 	IDCLIENTE  "+ddlUtil.getUUID()+"  NOT NULL, ");
        sql.append(" 	GRUPO VARCHAR(20) NOT NULL, ");
        sql.append(" 	DATACRIACAOLOTE TIMESTAMP NOT NULL, ");
        sql.append(" 	DATAENVIO TIMESTAMP, ");
        sql.append(" 	NUMEROPROTOCOLO VARCHAR(30), ");
        sql.append(" 	DATACONSULTALOTE TIMESTAMP, ");
        sql.append(" 	SEQUENCIALOTE INTEGER NOT NULL, ");
        sql.append(" 	XML "+ddlUtil.getBlob()+" NOT NULL, ");
        sql.append("	CONSTRAINT PK_RETORNOXMLLOTE PRIMARY KEY (IDRETORNOXMLLOTE) ");
        sql.append(" ) ");
        executor.executar(sql);


    }

}
