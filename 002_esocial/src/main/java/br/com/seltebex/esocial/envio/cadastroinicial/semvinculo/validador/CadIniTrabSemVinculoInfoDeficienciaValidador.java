/*
 * Checks a disability group: each of the six disability and rehabilitation fields must pass
 * ValidadorUtils.preenchido, and a non-blank observation is limited to 122 characters. A null
 * group yields an empty EsMensagens.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoInfoDeficienciaVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class CadIniTrabSemVinculoInfoDeficienciaValidador {
  public static EsMensagens validar(CadIniTrabSemVinculoInfoDeficienciaVO deficiencia) {

    EsMensagens esMensagens = new EsMensagens();

    if(deficiencia == null) {
      return esMensagens;
    }
    // The six checks are independent, so a group with every field empty produces six messages.
    if (!ValidadorUtils.preenchido(deficiencia.getDefFisica())) {
      esMensagens.adicionarNovoErroNaoNulo("Deficiência física");
    }
    if (!ValidadorUtils.preenchido(deficiencia.getDefVisual())) {
      esMensagens.adicionarNovoErroNaoNulo("Deficiência visual");
    }
    if (!ValidadorUtils.preenchido(deficiencia.getDefAuditiva())) {
      esMensagens.adicionarNovoErroNaoNulo("Deficiência auditiva");
    }
    if (!ValidadorUtils.preenchido(deficiencia.getDefMental())) {
      esMensagens.adicionarNovoErroNaoNulo("Deficiência mental");
    }
    if (!ValidadorUtils.preenchido(deficiencia.getDefIntelectual())) {
      esMensagens.adicionarNovoErroNaoNulo("Deficiência intelectual");
    }
    if (!ValidadorUtils.preenchido(deficiencia.getReabReadap())) {
      esMensagens.adicionarNovoErroNaoNulo("Trabalhador é reabilitado");
    }
    // Blank observations such as "   " skip the length check; a 122-character text passes and a
    // 123-character text fails.
    if(deficiencia.getObservacao() != null && !deficiencia.getObservacao().isBlank()) {
      if(deficiencia.getObservacao().length() > 122) {
        esMensagens
            .adicionarNovoErro("Observação da deficiencia excede o tamanho máximo ");
      }
    }

    return esMensagens;
  }
}
