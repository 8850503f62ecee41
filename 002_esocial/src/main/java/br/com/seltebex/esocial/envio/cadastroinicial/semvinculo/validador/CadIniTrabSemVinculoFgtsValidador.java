/*
 * Requires the FGTS option date whenever the FGTS group is given with content, and returns any
 * message in a new EsMensagens.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoFgtsVO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class CadIniTrabSemVinculoFgtsValidador {
  public static EsMensagens validar(CadIniTrabSemVinculoFgtsVO cadIniTrabSemVinculoFgtsVO) {
    EsMensagens esMensagens = new EsMensagens();

    // A null VO, or one for which ComunsEsocial.verificarCamposDaClasseSaoNulos returns true,
    // counts as an absent group and yields no messages.
    if (cadIniTrabSemVinculoFgtsVO == null ||
        ComunsEsocial.verificarCamposDaClasseSaoNulos(cadIniTrabSemVinculoFgtsVO)) {
      return esMensagens;
    }
    if (cadIniTrabSemVinculoFgtsVO.getDtOpcFGTS() == null) {
      esMensagens.adicionarNovoErroNaoVazio("dtOpcFGTS");
    }

    return esMensagens;
  }
}
