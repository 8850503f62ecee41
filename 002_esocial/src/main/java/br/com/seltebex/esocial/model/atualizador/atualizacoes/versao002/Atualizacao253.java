/*
 * Drops REMUNERACAO along with the foreign keys added by the preceding updates, so that
 * Atualizacao254 can create it again. If the table is absent, the step does nothing.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao253 extends AtualizacaoDeBancoBase {

    public Atualizacao253(final Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar(){
        if(ddlUtil.existeTabela("REMUNERACAO")) {
            executor.executar("DROP TABLE REMUNERACAO;");
        }
    }
}
