/*
 * Form exchanged by the afastamento edit screen: it holds the record being viewed or rectified
 * plus an EsMensagens, which starts non-null so business methods can add messages straight away.
 */
package br.com.seltebex.esocial.business.afastamento;

import br.com.seltebex.esocial.business.afastamento.vo.edicao.AfastamentoVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class AfastamentoFormularioEdicao {

  private EsMensagens esMensagens = new EsMensagens();

  private AfastamentoVO afastamento;

  public EsMensagens getEsMensagens() {
    return esMensagens;
  }


  public AfastamentoVO getAfastamento() {
    return afastamento;
  }


  public void setEsMensagens(final EsMensagens esMensagens) {
    this.esMensagens = esMensagens;
  }


  public void setAfastamento(final AfastamentoVO afastamento) {
    this.afastamento = afastamento;
  }
}
