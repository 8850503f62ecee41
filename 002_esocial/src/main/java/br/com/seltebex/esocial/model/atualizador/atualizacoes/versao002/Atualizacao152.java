/*
 * Makes PENDENCIA.IDARQUIVO nullable through the inherited ddlUtil helper, so PENDENCIA rows can
 * then be saved without an IDARQUIVO value.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao002;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

public class Atualizacao152 extends AtualizacaoDeBancoBase {

  public Atualizacao152(Double versaoDaAtualizacao) {
    super(versaoDaAtualizacao);
  }
  
  @Override
  public void processar() {
    ddlUtil.setarCampoComoPermiteNulo("PENDENCIA", "IDARQUIVO");
  }
}
