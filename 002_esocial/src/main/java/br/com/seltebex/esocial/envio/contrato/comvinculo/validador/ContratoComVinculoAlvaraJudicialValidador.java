/*
 * Checks the judicial authorisation group. When present, its process number must pass
 * ValidadorUtils.preenchido with 20 as both bounds, or one error is added; an absent group yields
 * no messages.
 */
package br.com.seltebex.esocial.envio.contrato.comvinculo.validador;

import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoAlvaraJudicialVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class ContratoComVinculoAlvaraJudicialValidador {

  public static EsMensagens validar(ContratoComVinculoAlvaraJudicialVO alvaraJudicial) {
    EsMensagens esMensagens = new EsMensagens();
    if (alvaraJudicial != null && !ValidadorUtils.preenchido(alvaraJudicial.getNrProcJud(), 20, 20)) {
      esMensagens.adicionarNovoErroNaoNulo("Número do processo judicial não preenchido ou incorreto");
    }
    return esMensagens;
  }

}
