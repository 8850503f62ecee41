/*
 * Drops the VERSAOLAYOUT column from CONFIGURACAO through the inherited ddlUtil helper, so any
 * value stored in it is lost.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao156 extends AtualizacaoDeBancoBase {

  public Atualizacao156(Double versaoDaAtualizacao) {
    super(versaoDaAtualizacao);
  }

  @Override
  public void processar() {
    ddlUtil.dropColumn("CONFIGURACAO", "VERSAOLAYOUT");
  }
}
