/*
 * One update step that creates TABELAPADRONIZADAGRUPO with a plain INTEGER key; processar hands a
 * single CREATE TABLE statement to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao003 extends AtualizacaoDeBancoBase {

    public Atualizacao003(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();

        sql.append(" CREATE TABLE TABELAPADRONIZADAGRUPO( ");
        sql.append("   IDGRUPO INTEGER NOT NULL, ");
        sql.append("   TABELAESOCIAL INTEGER NOT NULL,   ");
        sql.append("   NOME VARCHAR(100) NOT NULL, ");
        sql.append("   CONSTRAINT PK_TABELAPADRONIZADAGRUPO PRIMARY KEY (IDGRUPO), ");
        // NOME must be unique only within each TABELAESOCIAL value, so two different TABELAESOCIAL
        // values may use the same group name.
        sql.append("   CONSTRAINT AK_TABELAPADRONIZADAGRUPO_01 UNIQUE (TABELAESOCIAL, NOME) ");
        sql.append(" ) ");

        executor.executar(sql);
    }
}
