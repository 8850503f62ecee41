/*
 * One update step that adds the AK_INFORMACAOEMPREGADOR_01 unique key to INFORMACAOEMPREGADOR,
 * choosing the SQL according to the database type.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao001;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao008 extends AtualizacaoDeBancoBase {
    public Atualizacao008(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();

        // On Postgres, COALESCE replaces a null DATAEXCLUSAO with a fixed date inside the unique
        // index. Two rows with the same client, code and start and no exclusion date therefore
        // collide instead of counting as distinct nulls.
        if (ddlUtil.ehBancoPostgres()){
            sql.append(" CREATE UNIQUE INDEX AK_INFORMACAOEMPREGADOR_01 ON INFORMACAOEMPREGADOR (IDCLIENTE, CODIGO, INICIOVALIDADE, COALESCE(DATAEXCLUSAO, '1900-01-01')); ");
        } else {
            // Other databases get a plain UNIQUE constraint over the same four columns.
            sql.append("  ALTER TABLE INFORMACAOEMPREGADOR ADD CONSTRAINT AK_INFORMACAOEMPREGADOR_01 UNIQUE (IDCLIENTE, CODIGO, INICIOVALIDADE, DATAEXCLUSAO) ");
        }


        executor.executar(sql);
    }
}
