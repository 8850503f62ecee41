/*
 * Adds a NUMERIC(38) column IDREGISTRO to LOTEITEM with no NOT NULL clause, so rows already in the
 * table hold null there.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao155 extends AtualizacaoDeBancoBase {

  public Atualizacao155(Double versaoDaAtualizacao) {
    super(versaoDaAtualizacao);
  }

  @Override
  public void processar() {
    executor.executar(
        " ALTER TABLE LOTEITEM "
        + "ADD COLUMN IDREGISTRO NUMERIC(38) ");
  }
}
