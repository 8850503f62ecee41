/*
 * Adds DTEXERCORIG, a nullable DATE column, to MANDELETIVO; existing rows get null in it because
 * no default is given.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao200 extends AtualizacaoDeBancoBase {

  public Atualizacao200(Double versaoDaAtualizacao) {
    super(versaoDaAtualizacao);
  }

  @Override
  public void processar() {
    executor.executar(" ALTER TABLE MANDELETIVO ADD COLUMN DTEXERCORIG DATE ");
  }

}
