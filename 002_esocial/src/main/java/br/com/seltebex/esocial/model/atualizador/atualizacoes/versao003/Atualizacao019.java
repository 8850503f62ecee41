/*
 * Passes table COMUNICACAOACIDENTETRABALHO and column MATRICULA to
 * ddlUtil.setarCampoComoPermiteNulo, table first and column second, as the only step of processar.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao019 extends AtualizacaoDeBancoBase {

    public Atualizacao019(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        ddlUtil.setarCampoComoPermiteNulo("COMUNICACAOACIDENTETRABALHO", "MATRICULA");
    }

}
