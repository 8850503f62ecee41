/*
 * Adds FK_REAB_ESTAB, which ties REABERTURA.IDESTABELECIMENTO to ESTABELECIMENTO. It needs the
 * table from Atualizacao288, and adding it fails if existing rows point at establishments that
 * don't exist.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao289 extends AtualizacaoDeBancoBase {

    public Atualizacao289(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {

        executor.executar(" ALTER TABLE REABERTURA ADD CONSTRAINT FK_REAB_ESTAB FOREIGN KEY (IDESTABELECIMENTO) REFERENCES ESTABELECIMENTO(IDESTABELECIMENTO); ");

    }
   
}
