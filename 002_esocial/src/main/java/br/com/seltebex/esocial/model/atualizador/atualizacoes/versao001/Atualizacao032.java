/*
 * Adds a uniqueness rule to RUBRICA over client, rubric code, rubric table, validity start and
 * exclusion date. The DDL form depends on the database, and the statement runs through the
 * inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao032 extends AtualizacaoDeBancoBase {

    public Atualizacao032(final Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();

        if (ddlUtil.ehBancoPostgres()) {
            // PostgreSQL treats NULLs as distinct in unique indexes. COALESCE turns a missing
            // exclusion date into a fixed sentinel, so two rows without one and with the same key
            // still collide.
            sql.append(" CREATE UNIQUE INDEX AK_RUBRICA_02 ON RUBRICA (IDCLIENTE, CODIGORUBRICA, TABELARUBRICA, INICIOVALIDADE, COALESCE(DATAEXCLUSAO, '1900-01-01')); ");
        }else {
            // Other databases get a plain constraint on the raw DATAEXCLUSAO column, leaving NULL
            // comparison to that database.
            sql.append("  ALTER TABLE RUBRICA ADD CONSTRAINT AK_RUBRICA_02 UNIQUE (IDCLIENTE, CODIGORUBRICA, TABELARUBRICA, INICIOVALIDADE, DATAEXCLUSAO) ");
        }
        executor.executar(sql);
    }

}
