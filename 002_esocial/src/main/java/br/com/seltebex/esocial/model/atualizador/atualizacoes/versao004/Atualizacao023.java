/*
 * Adds a foreign key from EXAMETOXICOLOGICO.IDCONTRABCOMVINC to CONTRABCOMVINC; it fails if the
 * table is missing or an existing row has no matching CONTRABCOMVINC.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao004;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao023 extends AtualizacaoDeBancoBase {

    public Atualizacao023(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        executor.executar(" ALTER TABLE EXAMETOXICOLOGICO ADD CONSTRAINT FK_EXAMTOXIC_CNTRCOMVINC FOREIGN KEY (IDCONTRABCOMVINC) REFERENCES CONTRABCOMVINC(IDCONTRABCOMVINC); ");
    }
}
