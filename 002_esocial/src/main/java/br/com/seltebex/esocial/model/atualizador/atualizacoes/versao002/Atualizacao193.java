/*
 * Removes the DATAPRIMEIRAFASE column from CONFIGURACAO through ddlUtil.dropColumn, discarding its
 * values; the next two updates drop its sibling columns.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao193 extends AtualizacaoDeBancoBase {

  public Atualizacao193(Double versaoDaAtualizacao) {
    super(versaoDaAtualizacao);
  }

  @Override
  public void processar() {
    ddlUtil.dropColumn("CONFIGURACAO", "DATAPRIMEIRAFASE");
  }
    
}
