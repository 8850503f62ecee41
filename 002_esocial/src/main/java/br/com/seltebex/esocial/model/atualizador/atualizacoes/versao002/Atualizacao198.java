/*
 * Adds the nullable CNPJORIG column to MANDELETIVO in one ALTER TABLE; with no check before it,
 * the statement fails if the column already exists.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao198 extends AtualizacaoDeBancoBase {

  public Atualizacao198(Double versaoDaAtualizacao) {
    super(versaoDaAtualizacao);
  }

  @Override
  public void processar() {
    executor.executar(" ALTER TABLE MANDELETIVO ADD COLUMN CNPJORIG VARCHAR(14) ");
  }

}
