/*
 * Backfills the hornoturno column of contrabcomvinc in a single UPDATE run through the inherited
 * executor, leaving rows that already hold any value untouched.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao273 extends AtualizacaoDeBancoBase {

    public Atualizacao273(final Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        final StringBuilder sql = new StringBuilder();

        //Setar NAO para campo hornoturno em CONTRABCOMVINC nos registros nulos
        sql.append(" UPDATE contrabcomvinc SET hornoturno = 'NAO' WHERE hornoturno IS NULL ");

        executor.executar(sql);
    }

}
