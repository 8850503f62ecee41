/*
 * Adds the nullable column INDTRIBFOLHAPISPASEP, of type VARCHAR(50), to EMPREGADOR, so existing
 * rows get NULL there.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao030 extends AtualizacaoDeBancoBase {

    public Atualizacao030(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        sql.append(" ALTER TABLE EMPREGADOR ADD COLUMN INDTRIBFOLHAPISPASEP VARCHAR(50) NULL; ");
        this.executor.executar(sql);
    }
}
