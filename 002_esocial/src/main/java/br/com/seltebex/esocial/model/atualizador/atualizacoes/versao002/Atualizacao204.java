/*
 * Adds CATEGORIG VARCHAR(3) to MANDELETIVO in place of the dropped CATEGORI; values once held in
 * CATEGORI are not carried over.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao204 extends AtualizacaoDeBancoBase {

  public Atualizacao204(Double versaoDaAtualizacao) {
    super(versaoDaAtualizacao);
  }

  @Override
  public void processar() {
    executor.executar(" ALTER TABLE MANDELETIVO ADD COLUMN CATEGORIG VARCHAR(3); ");
  }

}
