/*
 * Adds the nullable MATRICORIG column to MANDELETIVO, sized at 30 characters like MATRICULA in the
 * other tables.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao199 extends AtualizacaoDeBancoBase {

  public Atualizacao199(Double versaoDaAtualizacao) {
    super(versaoDaAtualizacao);
  }

  @Override
  public void processar() {
    executor.executar(" ALTER TABLE MANDELETIVO ADD COLUMN MATRICORIG VARCHAR(30) ");
  }

}
