/*
 * Sets TERMINO to a fixed date on the TABELA18 rows whose CODIGO is '26' or '28'; codes missing
 * from the table leave nothing changed.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao018 extends AtualizacaoDeBancoBase {

    public Atualizacao018(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();

        sql.append(" UPDATE TABELA18 SET TERMINO = '2024-04-21' WHERE CODIGO IN('26', '28'); ");

        executor.executar(sql);
    }


}
