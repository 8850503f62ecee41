package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

/**
 * Database update step that creates APRENDIZ. CELETISTA later references its IDAPRENDIZ, so this
 * must run before Atualizacao109.
 */
public class Atualizacao106 extends AtualizacaoDeBancoBase {
    public Atualizacao106(Double versaoDaAtualizacao) {super(versaoDaAtualizacao);}

    @Override
	public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append( " CREATE TABLE APRENDIZ ( "                                         );
        // The key has no default or sequence here, so every insert must supply IDAPRENDIZ.
        sql.append( "\tIDAPRENDIZ NUMERIC(38) NOT NULL, "	                            ); // ID
        sql.append( "\tTPINSC VARCHAR(3) NOT NULL, "                                   ); // Tipo de Inscrição da Instituição Contratante
        sql.append( "\tNRINSC VARCHAR(14) NOT NULL, "                                  ); // Número de Inscrição da Instituição Contratante
        sql.append( "\tIDUSUARIOCRIADOR " + ddlUtil.getUUID() + " NOT NULL, "          ); // ID do Usuário que criou o registro
        sql.append( "\tDATACRIACAO TIMESTAMP NOT NULL, "                               ); // Data de criação do registro
        sql.append( "\tIDUSUARIOATUALIZADOR " + ddlUtil.getUUID() + " NOT NULL, "      ); // ID do Usuário que editou o registro
        sql.append( "\tDATAATUALIZACAO TIMESTAMP NOT NULL, "                           ); // Data da última atualização do registro
        // Unlike the creator and updater columns, the deletion pair is nullable, so a row can be
        // inserted without it.
        sql.append( "\tIDUSUARIOEXCLUIDOR " + ddlUtil.getUUID() + ", "                 ); // ID do Usuário que excluiu o registro
        sql.append( "\tDATAEXCLUSAO TIMESTAMP, "                                       ); // Data em que o registro foi excluído
	    sql.append( "\tCONSTRAINT PK_APRENDIZ PRIMARY KEY (IDAPRENDIZ) "              );
        sql.append( " ); "                                                              );

        executor.executar(sql);
	}
}
