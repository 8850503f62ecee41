package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao119 extends AtualizacaoDeBancoBase {
    public Atualizacao119(Double versaoDaAtualizacao) {super(versaoDaAtualizacao);}

    @Override
	public void processar() {
        StringBuilder sql = new StringBuilder();

        // Each row links one vínculo to one worker; the key is the row's own id, not the pair.
        sql.append( " CREATE TABLE CNTCMVIN_TRAB ( "                                        );
        // The column name drops the underscore of the table name. Inserts must supply it, since it
        // has no default.
        sql.append( "\tIDCNTCMVINTRAB NUMERIC(38) NOT NULL, "                              ); // ID
        // Both links are required. Atualizacao120 and Atualizacao121 add their foreign keys.
        sql.append( "\tIDCONTRABCOMVINC NUMERIC(38) NOT NULL, "                            ); // FK - Tabela CONTRABCOMVINC
        sql.append( "\tIDTRABALHADOR NUMERIC(38) NOT NULL, "                               ); // FK - Tabela TRABALHADOR
        sql.append( "\tIDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, "              ); // ID do Usuário que criou o registro
        sql.append( "\tDATACRIACAO TIMESTAMP NOT NULL, "                                   ); // Data de criação do registro
        sql.append( "\tIDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, "          ); // ID do Usuário que editou o registro
        sql.append( "\tDATAATUALIZACAO TIMESTAMP NOT NULL, "                               ); // Data da última atualização do registro
        sql.append( "\tIDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", "                     ); // ID do Usuário que excluiu o registro
        sql.append( "\tDATAEXCLUSAO TIMESTAMP, "                                           ); // Data em que o registro foi excluído
	    sql.append( "\tCONSTRAINT PK_CNTCMVIN_TRAB PRIMARY KEY (IDCNTCMVINTRAB) "          );
        sql.append( " ); "                                                                  );

        executor.executar(sql);
	}
}
