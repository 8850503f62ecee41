/*
 * Passes table CONDICOESAMBIENTAISTRABALHO and column MATRICULA to
 * ddlUtil.setarCampoComoPermiteNulo, table first and column second, as the only step of processar.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao021 extends AtualizacaoDeBancoBase {

    public Atualizacao021(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        ddlUtil.setarCampoComoPermiteNulo("CONDICOESAMBIENTAISTRABALHO", "MATRICULA");
    }

}
