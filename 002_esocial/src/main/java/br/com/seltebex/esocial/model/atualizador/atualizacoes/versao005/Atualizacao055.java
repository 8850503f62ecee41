/*
 * Database update step that sets INICIO to 2026-01-01 for TABELA03 codes 1016 and 1017.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao055 extends AtualizacaoDeBancoBase {

    public Atualizacao055(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        // Rows not listed here keep the 1000-01-01 default. The update touches only these two
        // codes, and only if they exist.
        sql.append(" UPDATE TABELA03 SET INICIO = '2026-01-01' WHERE CODIGO IN ('1016', '1017'); ");
        executor.executar(sql);
    }

}
