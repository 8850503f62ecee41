/*
 * Adds a foreign key from EXAMETOXICOLOGICO.IDTRABALHADOR to TRABALHADOR; it fails if the table is
 * missing or an existing row has no matching TRABALHADOR.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao022 extends AtualizacaoDeBancoBase {

    public Atualizacao022(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        executor.executar(" ALTER TABLE EXAMETOXICOLOGICO ADD CONSTRAINT FK_EXAMTOXIC_TRAB FOREIGN KEY (IDTRABALHADOR) REFERENCES TRABALHADOR(IDTRABALHADOR); ");
    }
}
