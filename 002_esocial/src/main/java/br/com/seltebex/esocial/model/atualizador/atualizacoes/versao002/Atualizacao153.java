/*
 * Adds a NUMERIC(38) column IDREGISTRO to PENDENCIA with no NOT NULL clause, so rows already in
 * the table hold null there.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao153 extends AtualizacaoDeBancoBase {

  public Atualizacao153(Double versaoDaAtualizacao) {
    super(versaoDaAtualizacao);
  }

  @Override
  public void processar() {
    executor.executar(
        " ALTER TABLE PENDENCIA "
        + "ADD COLUMN IDREGISTRO NUMERIC(38) ");
  }
}
