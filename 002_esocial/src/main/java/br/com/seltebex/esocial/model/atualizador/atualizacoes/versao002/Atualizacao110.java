package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao110 extends AtualizacaoDeBancoBase {
    public Atualizacao110(Double versaoDaAtualizacao) {super(versaoDaAtualizacao);}

    @Override
	public void processar() {
        StringBuilder sql = new StringBuilder();

        // CONTRABCOMVINC references ESTATUTARIO through Atualizacao113, so this table must be
        // created first.
        sql.append( " CREATE TABLE ESTATUTARIO ( "                                          );
        // No default or sequence supplies the key, so inserts must provide IDESTATUTARIO.
        sql.append( "\tIDESTATUTARIO NUMERIC(38) NOT NULL, "                               ); // ID
        sql.append( "\tTPPROV VARCHAR(50) NOT NULL, "                                      ); // Tipo de Provimento do Trabalhador
        sql.append( "\tDTEXERCICIO DATE NOT NULL, "                                        ); // Data de Exercício no Cargo
        // The plan and abono indicators are optional; only the provision type and the exercise
        // date are required for a row.
        sql.append( "\tTPPLANRP VARCHAR(50), "                                             ); // Tipo de plano de previdência
        sql.append( "\tINDTETORGPS VARCHAR(50), "                                          ); // Indicador de teto do RGPS
        sql.append( "\tINDABONOPERM VARCHAR(50), "                                         ); // Indicador de permanência (Abono de permanência)
        sql.append( "\tDTINIABONO DATE, "                                                  ); // Data de início do abono de permanência
        // The user id type text comes from ddlUtil.getUUID(). The spaces around it keep it apart
        // from the column name and NOT NULL.
        sql.append( "\tIDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, "              ); // ID do Usuário que criou o registro
        sql.append( "\tDATACRIACAO TIMESTAMP NOT NULL, "                                   ); // Data de criação do registro
        sql.append( "\tIDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, "          ); // ID do Usuário que editou o registro
        sql.append( "\tDATAATUALIZACAO TIMESTAMP NOT NULL, "                               ); // Data da última atualização do registro
        sql.append( "\tIDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", "                     ); // ID do Usuário que excluiu o registro
        sql.append( "\tDATAEXCLUSAO TIMESTAMP, "                                           ); // Data em que o registro foi excluído
	    sql.append( "\tCONSTRAINT PK_ESTATUTARIO PRIMARY KEY (IDESTATUTARIO) "             );
        sql.append( " ); "                                                                  );

        executor.executar(sql);
	}
}
