/*
 * Drops the CATEGORI column that an earlier update added to MANDELETIVO, along with any values
 * stored in it; the next update adds CATEGORIG instead.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao203 extends AtualizacaoDeBancoBase{
  
  public Atualizacao203(Double versaoDaAtualizacao) {
    super(versaoDaAtualizacao);
  }
  @Override
  public void processar() {
    ddlUtil.dropColumn("MANDELETIVO", "CATEGORI");
  }
}
