/*
 * Passes table COMUNICACAOACIDENTETRABALHO and column CODCATEG to
 * ddlUtil.setarCampoComoPermiteNulo, table first and column second, as the only step of processar.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao016 extends AtualizacaoDeBancoBase {

    public Atualizacao016(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        ddlUtil.setarCampoComoPermiteNulo("COMUNICACAOACIDENTETRABALHO", "CODCATEG");
    }

}
