/*
 * Sets TERMINO on the TABELA19 row whose CODIGO is '31', through the inherited executor. Rows with
 * any other code are left unchanged.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao033 extends AtualizacaoDeBancoBase {

    public Atualizacao033(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        sql.append(" UPDATE TABELA19 SET TERMINO = '2024-09-17' WHERE CODIGO = '31'; ");
        this.executor.executar(sql);
    }
}
