/*
 * Checks each entry of the optional procJudTrab list for its three required fields, tpTrib,
 * nrProcJud and codSusp, and reports every missing field of every entry; a null or empty list
 * yields no messages.
 */
package br.com.seltebex.esocial.envio.s1200.validador;

import br.com.seltebex.esocial.business.integracao.s1200.dto.ProcJudTrabDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class S1200ProcJudTrabValidador {

  public static EsMensagens validar(List<ProcJudTrabDTO> procJudTrabList) {
    EsMensagens esMensagens = new EsMensagens();
    if (procJudTrabList == null || procJudTrabList.isEmpty()) {
      return esMensagens;
    }
    // Messages carry no entry index, so two incomplete entries produce the same text twice.
    for (ProcJudTrabDTO procJudTrab : procJudTrabList) {

      if (!ValidadorUtils.preenchido(procJudTrab.getTpTrib())) {
        esMensagens.adicionarNovoErroNaoVazio("Abrangência da decisão - tpTrib");
      }

      if (!ValidadorUtils.preenchido(procJudTrab.getNrProcJud())) {
        esMensagens.adicionarNovoErroNaoVazio("Número do processo judicial");
      }

      // codSusp is only checked for null, not through ValidadorUtils.preenchido as the string
      // fields are.
      if (procJudTrab.getCodSusp() == null) {
        esMensagens.adicionarNovoErroNaoVazio("Código do indicativo da suspensão");
      }
    }
    return esMensagens;
  }
}
