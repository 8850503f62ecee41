/*
 * Adds a foreign key from REMUNERACAO.IDBENEFICIARIOBENEFICIO to BENEFICIARIO_BENEFICIO. The
 * column is nullable, so rows that are not tied to a benefit recipient are accepted.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao245 extends AtualizacaoDeBancoBase {
    public Atualizacao245(Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    @Override
    public void processar() {
        executor.executar(" ALTER TABLE REMUNERACAO ADD CONSTRAINT FK_RMNRCAO_BNFCIARIOBNFICIO FOREIGN KEY (IDBENEFICIARIOBENEFICIO) REFERENCES BENEFICIARIO_BENEFICIO(IDBENEFICIARIOBENEFICIO); ");
    }
}
