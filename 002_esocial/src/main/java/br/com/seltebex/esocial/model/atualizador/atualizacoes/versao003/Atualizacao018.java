/*
 * Passes table CONDICOESAMBIENTAISTRABALHO and column CODCATEG to
 * ddlUtil.setarCampoComoPermiteNulo, table first and column second, as the only step of processar.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao018 extends AtualizacaoDeBancoBase {

    public Atualizacao018(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        ddlUtil.setarCampoComoPermiteNulo("CONDICOESAMBIENTAISTRABALHO", "CODCATEG");
    }

}
