/*
 * Adds the nullable column CODINCPISPASEP, of type VARCHAR(50), to RUBRICA, so existing rows get
 * NULL there.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao031 extends AtualizacaoDeBancoBase {

    public Atualizacao031(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        sql.append(" ALTER TABLE RUBRICA ADD COLUMN CODINCPISPASEP VARCHAR(50) NULL; ");
        this.executor.executar(sql);
    }
}
