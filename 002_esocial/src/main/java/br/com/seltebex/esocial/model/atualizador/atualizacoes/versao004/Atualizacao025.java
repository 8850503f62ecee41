/*
 * Changes the descricao column of erroloteitem to VARCHAR(3000) using the ALTER COLUMN ... TYPE
 * form; existing values longer than 3000 characters make it fail.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao025 extends AtualizacaoDeBancoBase {

    public Atualizacao025(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        executor.executar(" ALTER TABLE erroloteitem ALTER COLUMN descricao TYPE VARCHAR(3000); ");
    }
}
