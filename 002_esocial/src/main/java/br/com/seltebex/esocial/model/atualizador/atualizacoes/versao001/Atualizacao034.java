/*
 * Adds a uniqueness rule to INFORMACAOPROCESSO over client, code, validity start and exclusion
 * date. The DDL form depends on the database, and the statement runs through the inherited
 * executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao034 extends AtualizacaoDeBancoBase {

    public Atualizacao034(final Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();

        if (ddlUtil.ehBancoPostgres()) {
            // PostgreSQL treats NULLs as distinct in unique indexes. COALESCE maps a missing
            // exclusion date to a fixed sentinel, so rows lacking one and sharing the other key
            // columns conflict.
            sql.append(" CREATE UNIQUE INDEX AK_INFORMACAOPROCESSO_01 ON INFORMACAOPROCESSO (IDCLIENTE, CODIGO, INICIOVALIDADE, COALESCE(DATAEXCLUSAO, '1900-01-01')); ");
        }else {
            // Other databases get a plain constraint on the raw DATAEXCLUSAO column, leaving NULL
            // comparison to that database.
            sql.append("  ALTER TABLE INFORMACAOPROCESSO ADD CONSTRAINT AK_INFORMACAOPROCESSO_01 UNIQUE (IDCLIENTE, CODIGO, INICIOVALIDADE, DATAEXCLUSAO) ");
        }
        executor.executar(sql);
    }

}
