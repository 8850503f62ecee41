/*
 * Creates TABELA17 with a numeric primary key and required nine-character code and 2000-character
 * description columns, sending the CREATE TABLE as one buffer to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao018 extends AtualizacaoDeBancoBase {

    public Atualizacao018(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append(" CREATE TABLE TABELA17 ( ");
        sql.append("	IDTABELA17 NUMERIC(38) NOT NULL, ");
        // A width of nine matches the codes that Atualizacao019 inserts.
        sql.append("	CODIGO VARCHAR(9) NOT NULL, ");
        sql.append("	DESCRICAO VARCHAR(2000) NOT NULL, ");
        sql.append("	CONSTRAINT PK_TABELA17 PRIMARY KEY (IDTABELA17) ");
        sql.append(" ); ");

        executor.executar(sql);
    }

}
