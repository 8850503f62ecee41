/*
 * Adds a foreign key from CNTSMVIN_TRAB.IDTRABALHADOR to TRABALHADOR.IDTRABALHADOR through the
 * inherited executor, so every existing CNTSMVIN_TRAB row must already match a TRABALHADOR row or
 * the ALTER fails.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao151 extends AtualizacaoDeBancoBase {

  public Atualizacao151(Double versaoDaAtualizacao) {
    super(versaoDaAtualizacao);
  }
  
  @Override
  public void processar() {
    executor.executar(
      " ALTER TABLE CNTSMVIN_TRAB "
      + "ADD CONSTRAINT FK_TRABALHADOR FOREIGN KEY (IDTRABALHADOR) REFERENCES TRABALHADOR (IDTRABALHADOR); "
    );
  }
}
