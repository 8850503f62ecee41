package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao107 extends AtualizacaoDeBancoBase {
    public Atualizacao107(Double versaoDaAtualizacao) {super(versaoDaAtualizacao);}

    @Override
	public void processar() {
        StringBuilder sql = new StringBuilder();

        // Fragments are joined with no newline, so each keeps its leading tab or trailing space to
        // stop tokens from running together.
        sql.append( " CREATE TABLE CELETISTA ( "                                        );
        sql.append( "\tIDCELETISTA NUMERIC(38) NOT NULL, "	                            ); // ID
        sql.append( "\tDTADM DATE NOT NULL, "                                          ); // Data de Admissão do Trabalhador
        sql.append( "\tTPADMISSAO VARCHAR(50) NOT NULL, "                              ); // Tipo de Admissão
        sql.append( "\tINDADMISSAO VARCHAR(50) NOT NULL, "                             ); // Indicativo de Admissão
        sql.append( "\tNRPROCTRAB VARCHAR(20), "                                       ); // Número do Processo Trabalhista
        sql.append( "\tTPREGJOR VARCHAR(50) NOT NULL, "                                ); // Tipo de Regime da Jornada
        sql.append( "\tNATATIVIDADE VARCHAR(50) NOT NULL, "                            ); // Natureza da Atividade
        sql.append( "\tDTBASE VARCHAR(50), "                                           ); // Dia-Base
        // Width 14 fits the 14 digits of an unformatted CNPJ; the punctuated 18-character form
        // does not fit.
        sql.append( "\tCNPJSINDCATEGPROF VARCHAR(14) NOT NULL, "                       ); // CNPJ do Sindicato dos trabalhadores
        sql.append( "\tDTOPCFGTS DATE, "                                               ); // Data de Opção pelo FGTS
        // Both links are nullable, so a row may reference neither. Their foreign keys are added by
        // Atualizacao108 and Atualizacao109 once this table exists.
        sql.append( "\tIDTRABALHADORTEMPORARIO NUMERIC(38), "                           ); // FK - Tabela TRABALHADORTEMPORARIO
        sql.append( "\tIDAPRENDIZ NUMERIC(38), "                                       ); // FK - Tabela APRENDIZ
        sql.append( "\tIDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, "          ); // ID do Usuário que criou o registro
        sql.append( "\tDATACRIACAO TIMESTAMP NOT NULL, "                               ); // Data de criação do registro
        sql.append( "\tIDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, "      ); // ID do Usuário que editou o registro
        sql.append( "\tDATAATUALIZACAO TIMESTAMP NOT NULL, "                           ); // Data da última atualização do registro
        sql.append( "\tIDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", "                 ); // ID do Usuário que excluiu o registro
        sql.append( "\tDATAEXCLUSAO TIMESTAMP, "                                       ); // Data em que o registro foi excluído
	    // Every column line ends in a comma, so new columns go above this line; the constraint
	    // stays last with no trailing comma.
	    sql.append( "\tCONSTRAINT PK_CELETISTA PRIMARY KEY (IDCELETISTA) "             );
        sql.append( " ); "                                                              );

        executor.executar(sql);
	}
}
