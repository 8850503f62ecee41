package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao115 extends AtualizacaoDeBancoBase {
    public Atualizacao115(Double versaoDaAtualizacao) {super(versaoDaAtualizacao);}

    @Override
	public void processar() {
        StringBuilder sql = new StringBuilder();

        // Holds any number of observations per vínculo; nothing here limits rows per
        // IDCONTRABCOMVINC.
        sql.append( " CREATE TABLE CONTRABCOMVINCOBSERVACAO ( "                            );
        // The key has no default here, so inserts must supply IDCONTRABCOMVINCOBSERVACAO.
        sql.append( "\tIDCONTRABCOMVINCOBSERVACAO NUMERIC(38) NOT NULL, "                  ); // ID
        // Required, so every observation belongs to a vínculo; Atualizacao116 adds the foreign key
        // itself.
        sql.append( "\tIDCONTRABCOMVINC NUMERIC(38) NOT NULL, "                            ); // FK - Tabela CONTRABCOMVINC
        sql.append( "\tOBSERVACAO VARCHAR(255) NOT NULL, "                                 ); // Observação do vínculo
        sql.append( "\tIDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, "              ); // ID do Usuário que criou o registro
        sql.append( "\tDATACRIACAO TIMESTAMP NOT NULL, "                                   ); // Data de criação do registro
        sql.append( "\tIDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, "          ); // ID do Usuário que editou o registro
        sql.append( "\tDATAATUALIZACAO TIMESTAMP NOT NULL, "                               ); // Data da última atualização do registro
        // The deletion columns are nullable, unlike the creator and updater ones, so rows can be
        // inserted without them.
        sql.append( "\tIDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", "                     ); // ID do Usuário que excluiu o registro
        sql.append( "\tDATAEXCLUSAO TIMESTAMP, "                                           ); // Data em que o registro foi excluído
	    sql.append( "\tCONSTRAINT PK_CONTRABCOMVINCOBSERVACAO PRIMARY KEY (IDCONTRABCOMVINCOBSERVACAO) " );
        sql.append( " ); "                                                                  );

        executor.executar(sql);
	}
}
