/*
 * Request body for cessão integration: the inherited header fields, checked by
 * IntegracaoCabecalhoValidador, plus the cessao payload that IntegracaoCessaoBusinnes reads only
 * after the header passes.
 */
package br.com.seltebex.esocial.business.integracao.cessao;

import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalho;
import br.com.seltebex.esocial.business.integracao.cessao.dto.IntegracaoCessaoDTO;

public class IntegracaoCessaoFormulario extends IntegracaoCabecalho {

  private IntegracaoCessaoDTO cessao;

  public IntegracaoCessaoDTO getCessao() {
    return this.cessao;
  }

  public void setCessao(final IntegracaoCessaoDTO cessao) {
    this.cessao = cessao;
  }

}
