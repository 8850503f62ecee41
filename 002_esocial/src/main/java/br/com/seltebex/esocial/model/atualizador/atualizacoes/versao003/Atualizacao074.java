/*
 * Passes table APRENDIZ and column TPINSC to the inherited ddlUtil.setarCampoComoPermiteNulo,
 * leaving the DDL text to that helper rather than writing SQL here.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao074 extends AtualizacaoDeBancoBase {

    public Atualizacao074(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        ddlUtil.setarCampoComoPermiteNulo("APRENDIZ", "TPINSC");
    }
}
