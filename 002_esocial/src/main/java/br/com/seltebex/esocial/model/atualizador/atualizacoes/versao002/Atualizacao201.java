/*
 * Adds CATEGORI VARCHAR(3) to MANDELETIVO; a later update drops this column and adds CATEGORIG
 * with the same type.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao201 extends AtualizacaoDeBancoBase {

  public Atualizacao201(Double versaoDaAtualizacao) {
    super(versaoDaAtualizacao);
  }

  @Override
  public void processar() {
    executor.executar(" ALTER TABLE MANDELETIVO ADD COLUMN CATEGORI VARCHAR(3) ");
  }

}
