/*
 * Adds the column HRSTRAB, of type VARCHAR(4), to DESLIGTRABALHOINTERMITENTE through the inherited
 * executor, with no default value.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao032 extends AtualizacaoDeBancoBase {

    public Atualizacao032(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        StringBuilder sql = new StringBuilder();
        sql.append(" ALTER TABLE DESLIGTRABALHOINTERMITENTE ADD COLUMN HRSTRAB VARCHAR(4); ");
        this.executor.executar(sql);
    }
}
