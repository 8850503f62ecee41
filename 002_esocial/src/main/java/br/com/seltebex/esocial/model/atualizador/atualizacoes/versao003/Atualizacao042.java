/*
 * Passes table BENEFICIO and column MATRICULAEQUIPLANO to ddlUtil.dropColumn, table first and
 * column second, as the only step of processar.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao003;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao042 extends AtualizacaoDeBancoBase {

    public Atualizacao042(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
    	ddlUtil.dropColumn("BENEFICIO", "MATRICULAEQUIPLANO");
    }
}
