/*
 * Marks the sexo column of the pessoa table as not null through the executor's helper, so no SQL
 * text is built here.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao005;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao003 extends AtualizacaoDeBancoBase {

    public Atualizacao003(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }


    @Override
    public void processar() {

        executor.setaCampoComoNaoNulo("pessoa", "sexo");

    }
    
}
