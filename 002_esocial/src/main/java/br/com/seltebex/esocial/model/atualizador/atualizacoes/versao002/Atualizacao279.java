/*
 * Changes rubrica.codigoIncidenciaIrrf to VARCHAR(4) with an ALTER COLUMN ... TYPE statement;
 * existing values must fit in four characters for the conversion to succeed.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao279 extends AtualizacaoDeBancoBase {

    public Atualizacao279(final Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        final StringBuilder sql = new StringBuilder();

        sql.append(" ALTER TABLE rubrica ALTER COLUMN codigoIncidenciaIrrf TYPE VARCHAR(4) ");

        executor.executar(sql);
    }

}
