/*
 * Makes LOTEITEM.IDARQUIVO nullable through the inherited ddlUtil helper, so LOTEITEM rows can
 * then be saved without an IDARQUIVO value.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao154 extends AtualizacaoDeBancoBase {

  public Atualizacao154(Double versaoDaAtualizacao) {
    super(versaoDaAtualizacao);
  }

  @Override
  public void processar() {
    ddlUtil.setarCampoComoPermiteNulo("LOTEITEM", "IDARQUIVO");
  }
}
