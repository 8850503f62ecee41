/*
 * Adds boolean column PRIMEIROENVIOAPP to CONFIGURACAO with default false, so existing rows read
 * false. The statement fails if the column already exists.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao033 extends AtualizacaoDeBancoBase {

    public Atualizacao033(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        sql.append(" ALTER TABLE CONFIGURACAO ADD COLUMN PRIMEIROENVIOAPP BOOLEAN DEFAULT(FALSE); ");
        executor.executar(sql);
    }
}
