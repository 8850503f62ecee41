package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao117 extends AtualizacaoDeBancoBase {
    public Atualizacao117(Double versaoDaAtualizacao) {super(versaoDaAtualizacao);}

    @Override
	public void processar() {
        StringBuilder sql = new StringBuilder();

        // One row per training code and vínculo; the schema allows any number of codes for one
        // IDCONTRABCOMVINC.
        sql.append( " CREATE TABLE TREINAMENTOCAPACITACAO ( "                               );
        // The key has no default here, so inserts must supply IDTREINAMENTOCAPACITACAO.
        sql.append( "\tIDTREINAMENTOCAPACITACAO NUMERIC(38) NOT NULL, "                    ); // ID
        // Required link. Atualizacao118 adds its foreign key after this table exists.
        sql.append( "\tIDCONTRABCOMVINC NUMERIC(38) NOT NULL, "                            ); // ID do Vínculo (Contrato)
        sql.append( "\tCODTREICAP VARCHAR(4) NOT NULL, "                                   ); // Código do treinamento ou capacitação não obrigatória
        sql.append( "\tIDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, "              ); // ID do Usuário que criou o registro
        sql.append( "\tDATACRIACAO TIMESTAMP NOT NULL, "                                   ); // Data de criação do registro
        sql.append( "\tIDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, "          ); // ID do Usuário que editou o registro
        sql.append( "\tDATAATUALIZACAO TIMESTAMP NOT NULL, "                               ); // Data da última atualização do registro
        // The deletion columns are nullable, so a row can be inserted without them.
        sql.append( "\tIDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", "                     ); // ID do Usuário que excluiu o registro
        sql.append( "\tDATAEXCLUSAO TIMESTAMP, "                                           ); // Data em que o registro foi excluído
	    sql.append( "\tCONSTRAINT PK_TREINAMENTOCAPACITACAO PRIMARY KEY (IDTREINAMENTOCAPACITACAO) " );
        sql.append( " ); "                                                                  );

        executor.executar(sql);
	}
}
