/*
 * Adds the nullable text column CLARITYPROJECTID to PARAMETROSISTEMA when processar runs.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao006;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao007 extends AtualizacaoDeBancoBase {

    public Atualizacao007(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        // Passes the SQL as a plain String rather than a StringBuilder; the executor is called
        // with both forms in these steps.
        executor.executar(" ALTER TABLE PARAMETROSISTEMA ADD COLUMN CLARITYPROJECTID VARCHAR(50) NULL; ");
    }

}
