/*
 * Adds the AK_RUBRICA_01 uniqueness rule to RUBRICA, choosing between two forms of DDL by
 * ddlUtil.ehBancoPostgres().
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao021 extends AtualizacaoDeBancoBase {

    public Atualizacao021(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        if (this.ddlUtil.ehBancoPostgres()) {
            // COALESCE turns a null DATAEXCLUSAO into 1900-01-01 inside the index. Two rows with
            // equal key columns that both have DATAEXCLUSAO null therefore collide, while rows
            // with different exclusion timestamps do not.
            sql.append(" CREATE UNIQUE INDEX AK_RUBRICA_01 ON RUBRICA (IDCLIENTE, CODIGO, TABELARUBRICA, INICIOVALIDADE, COALESCE(DATAEXCLUSAO, '1900-01-01')); ");
        } else {
            sql.append("  ALTER TABLE RUBRICA ADD CONSTRAINT AK_RUBRICA_01 UNIQUE (IDCLIENTE, CODIGO, TABELARUBRICA, INICIOVALIDADE, DATAEXCLUSAO) ");
        }

        this.executor.executar(sql);
    }

}
