/*
 * Creates table TABELA03 with a numeric key, a four-character CODIGO and two text columns, all NOT
 * NULL.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao052 extends AtualizacaoDeBancoBase{
    
    public Atualizacao052(Double versaoDaAtualizacao){
        super(versaoDaAtualizacao);
    }
    
    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        sql.append(" CREATE TABLE TABELA03 ( ");
        sql.append("	IDTABELA03 NUMERIC(38) NOT NULL, ");
        sql.append("	CODIGO VARCHAR(4) NOT NULL, ");
        sql.append("	NOMENATUREZARUBRICA VARCHAR(200) NOT NULL, ");
        sql.append("	DESCRICAO VARCHAR(2000) NOT NULL, ");
        // PK_TABELA03 covers only IDTABELA03, and CODIGO has no unique constraint, so repeated
        // codes are accepted; unlike the drops guarded by ddlUtil.existeTabela, this CREATE runs
        // unconditionally.
        sql.append("	CONSTRAINT PK_TABELA03 PRIMARY KEY (IDTABELA03) ");
        sql.append(" ); ");
        executor.executar(sql);
    }
}
