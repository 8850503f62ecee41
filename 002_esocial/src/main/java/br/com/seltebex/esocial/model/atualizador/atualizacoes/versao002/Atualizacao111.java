package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao111 extends AtualizacaoDeBancoBase {
    public Atualizacao111(Double versaoDaAtualizacao) {super(versaoDaAtualizacao);}

    @Override
	public void processar() {
        StringBuilder sql = new StringBuilder();

        // Central vínculo table. It comes after CELETISTA and ESTATUTARIO because Atualizacao112
        // and Atualizacao113 point its ids at them, and later tables reference IDCONTRABCOMVINC.
        sql.append( " CREATE TABLE CONTRABCOMVINC ( "                                       );
        // The key has no default here, so inserts must supply IDCONTRABCOMVINC.
        sql.append( "\tIDCONTRABCOMVINC NUMERIC(38) NOT NULL, "                            ); // ID
        // Matrícula is required and limited to 30 characters, the same width used for the
        // previous-matrícula columns below.
        sql.append( "\tMATRICULA VARCHAR(30) NOT NULL, "                                   ); // Matrícula
        sql.append( "\tTPREGTRAB VARCHAR(50) NOT NULL, "                                   ); // Tipo de Regime Trabalhista
        sql.append( "\tTPREGPREV VARCHAR(50) NOT NULL, "                                   ); // Tipo de Regime de Previdência Social
        sql.append( "\tCADINI VARCHAR(50) NOT NULL, "                                      ); // Cadastro inicial do vínculo (Informação funcional)
        // Both regime links are nullable and nothing here makes them exclusive, so a row may carry
        // one, both or neither.
        sql.append( "\tIDCELETISTA NUMERIC(38), "                                          ); // FK - Tabela CELETISTA (Informação funcional)
        sql.append( "\tIDESTATUTARIO NUMERIC(38), "                                        ); // FK - Tabela ESTATUTARIO (Informação funcional)
        sql.append( "\tNMCARGO VARCHAR(100), "                                             ); // Nome do cargo (Informação funcional)
        // Width 6 matches a six-digit CBO code; longer values do not fit.
        sql.append( "\tCBOCARGO VARCHAR(6), "                                              ); // Classificação de cargo (Informação funcional)
        sql.append( "\tDTINGRCARGO DATE, "                                                 ); // Data de ingresso no cargo (Informação funcional)
        sql.append( "\tNMFUNCAO VARCHAR(100), "                                            ); // Nome da função de confiança (Informação funcional)
        sql.append( "\tCBOFUNCAO VARCHAR(6), "                                             ); // Classificação de função (Informação funcional)
        sql.append( "\tACUMCARGO VARCHAR(50), "                                            ); // Indicativo de acumulação de cargo público (Informação funcional)
        sql.append( "\tCODCATEG VARCHAR(3) NOT NULL, "                                     ); // Código da categoria do trabalhador
        // NUMERIC(14, 2) keeps two decimals and twelve integer digits, so the largest value is
        // 999999999999.99.
        sql.append( "\tVRSALFX NUMERIC(14, 2), "                                           ); // Valor, quantidade , multiplicador ou fator do salário (Remuneração)
        sql.append( "\tUNDSALFIXO VARCHAR(50), "                                           ); // Unidade de pagamento (Remuneração)
        // At 999 characters this is the widest text column in the table, shared only with DSCJORN.
        sql.append( "\tDSCSALVAR VARCHAR(999), "                                           ); // Descrição da composição do salário variável (Remuneração)
        sql.append( "\tTPCONTR VARCHAR(50), "                                              ); // Tipo de contrato do trabalhador sem vínculo de emprego (Duração > Sem vínculo)
        sql.append( "\tDTTERM DATE, "                                                      ); // Data de término (Duração > Sem vínculo)
        sql.append( "\tCLAUASSEC VARCHAR(50), "                                            ); // Contrato está coberto pela cláusula assecuratória(Duração > Sem vínculo)
        sql.append( "\tOBJDET VARCHAR(255), "                                              ); // Detalhamento do objeto (Duração > Sem vínculo)
        sql.append( "\tTPINSCLOCALTRABGERAL VARCHAR(3), "                                  ); // Tipo de inscrição do local de trabalho geral
        sql.append( "\tNRINSCLOCALTRABGERAL VARCHAR(14), "                                 ); // Número de inscrição do local de trabalho geral
        sql.append( "\tDESCCOMPLOCALTRABGERAL VARCHAR(80), "                               ); // Descrição complementar do local de trabalho geral
        // Atualizacao114 adds the foreign key to ENDERECONACIONAL, and that table must already
        // exist when it runs.
        sql.append( "\tIDENDERECONACIONAL NUMERIC(38), "                                   ); // FK - Tabela ENDERECONACIONAL
        // NUMERIC(5, 2) allows up to 999.99 hours, for example 44.00 or 37.50.
        sql.append( "\tQTDHRSSEM NUMERIC(5, 2), "                                          ); // Quantidade média de horas semanais
        sql.append( "\tTPJORNADA VARCHAR(50), "                                            ); // Tipo de jornada
        sql.append( "\tTMPPARC VARCHAR(50), "                                              ); // Tempo de trabalho a tempo parcial
        sql.append( "\tHORNOTURNO VARCHAR(50), "                                           ); // Horário noturno
        sql.append( "\tDSCJORN VARCHAR(999), "                                             ); // Descrição da jornada de trabalho
        sql.append( "\tNRPROCJUD VARCHAR(20), "                                            ); // Número do processo judicial da jornada atípica
        // The succession, transfer and CPF-change groups are all nullable, so the schema requires
        // none of them.
        sql.append( "\tTPINSCSUCESSAOVINC VARCHAR(3), "                                    ); // Tipo de inscrição do sucessor (Informação de sucessão de vínculo/Cessão/Aquisição)
        sql.append( "\tNRINSCSUCESSAOVINC VARCHAR(14), "                                   ); // Número de inscrição do sucessor (Informação de sucessão de vínculo/Cessão/Aquisição)
        sql.append( "\tMATRICANTSUCESSAOVINC VARCHAR(30), "                                ); // Matrícula anterior atribuída pelo sucedido (Informação de sucessão de vínculo/Cessão/Aquisição)
        sql.append( "\tDTTRANSFSUCESSAOVINC DATE, "                                        ); // Data da transferência (Informação de sucessão de vínculo/Cessão/Aquisição)
        sql.append( "\tOBSERVACAOSUCESSAOVINC VARCHAR(255), "                              ); // Observação (Informação de sucessão de vínculo/Cessão/Aquisição)
        // Width 11 fits the 11 digits of an unformatted CPF; the punctuated 14-character form does
        // not fit.
        sql.append( "\tCPFSUBSTITUIDOTRANSFDOM VARCHAR(11), "                              ); // CPF do substituído (Informação de transferência de vínculo/Transferência de domicílio)
        sql.append( "\tMATRICANTTRANSFDOM VARCHAR(30), "                                   ); // Matrícula Atribuída no Órgão Anterior (Informação de transferência de vínculo/Transferência de domicílio)
        sql.append( "\tDTTRANSFTRANSFDOM DATE, "                                           ); // Data da transferência do trabalhador (Informação de transferência de vínculo/Transferência de domicílio)
        sql.append( "\tCPFANTMUDANCACPF VARCHAR(11), "                                     ); // CPF Anterior (Informação de mudança de CPF)
        sql.append( "\tMATRICANTMUDANCACPF VARCHAR(30), "                                  ); // Matrícula (Informação de mudança de CPF)
        sql.append( "\tDTALTCPFMUDANCACPF DATE, "                                          ); // Data da alteração de CPF (Informação de mudança de CPF)
        sql.append( "\tOBSERVACAOMUDANCACPF VARCHAR(255), "                                ); // Observação (Informação de mudança de CPF)
        sql.append( "\tDTINIAFAST DATE, "                                                  ); // Data de início do afastamento (Informação de desligamento)
        // Stored as text, so "01" and "1" are different values.
        sql.append( "\tCODMOTAFAST VARCHAR(2), "                                           ); // Código do Motivo do Afastamento (Informação de desligamento)
        sql.append( "\tDTDESLIG DATE, "                                                    ); // Data do Desligamento (Informação de desligamento)
        sql.append( "\tCDTINICESSAO DATE, "                                                ); // Cópia de Controle da Data de Início da Cessão ou Exercício em Outro Órgão
        // IDCLIENTE is required on every row and uses the same ddlUtil UUID type as the audit user
        // columns.
        sql.append( "\tIDCLIENTE " + ddlUtil.getUUID() + " NOT NULL, "                     ); // ID do Cliente
        // The vigency bounds are INTEGER, not DATE like the other dates here, so they compare as
        // numbers and both are required.
        sql.append( "\tDATAINICIO INTEGER NOT NULL, "                                      ); // Data de inicio da vigencia
        sql.append( "\tDATAFIM INTEGER NOT NULL, "                                         ); // Data de fim da vigencia
        sql.append( "\tIDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, "              ); // ID do Usuário que criou o registro
        sql.append( "\tDATACRIACAO TIMESTAMP NOT NULL, "                                   ); // Data de criação do registro
        sql.append( "\tIDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, "          ); // ID do Usuário que editou o registro
        sql.append( "\tDATAATUALIZACAO TIMESTAMP NOT NULL, "                               ); // Data da última atualização do registro
        sql.append( "\tIDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", "                     ); // ID do Usuário que excluiu o registro
        sql.append( "\tDATAEXCLUSAO TIMESTAMP, "                                           ); // Data em que o registro foi excluído
	    // Every column line ends in a comma, so new columns go above; the constraint stays last
	    // without one.
	    sql.append( "\tCONSTRAINT PK_CONTRABCOMVINC PRIMARY KEY (IDCONTRABCOMVINC) "       );
        sql.append( " ); "                                                                  );

        executor.executar(sql);
	}
}
