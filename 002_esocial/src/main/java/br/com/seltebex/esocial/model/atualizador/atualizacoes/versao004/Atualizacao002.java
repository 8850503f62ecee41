/*
 * Removes from TABELAPADRONIZADA every row whose TABELAESOCIAL is one of nine listed values, using
 * one DELETE passed to the inherited executor.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao002 extends AtualizacaoDeBancoBase {

    public Atualizacao002(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        StringBuilder sql = new StringBuilder();
        // The value list matches the one in versao003 Atualizacao082, so that earlier delete can
        // leave nothing to remove.
        sql.append(" DELETE FROM TABELAPADRONIZADA WHERE TABELAESOCIAL IN (1, 3, 5, 6, 7, 18, 20, 21, 28); ");

        executor.executar(sql);
    }
}
