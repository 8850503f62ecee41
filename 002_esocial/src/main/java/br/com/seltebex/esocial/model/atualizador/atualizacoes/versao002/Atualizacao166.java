/*
 * Adds the foreign key FK_BENEF_PESSOA from BENEFICIARIO.IDPESSOA to PESSOA.IDPESSOA, so it must
 * run after Atualizacao165 creates BENEFICIARIO.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao166 extends AtualizacaoDeBancoBase {

  public Atualizacao166(Double versaoDaAtualizacao) {
    super(versaoDaAtualizacao);
  }

  @Override
  public void processar() {
    executor.executar(
      " ALTER TABLE BENEFICIARIO "
      + "ADD CONSTRAINT FK_BENEF_PESSOA FOREIGN KEY (IDPESSOA) REFERENCES PESSOA (IDPESSOA); "
    );
  }
}
