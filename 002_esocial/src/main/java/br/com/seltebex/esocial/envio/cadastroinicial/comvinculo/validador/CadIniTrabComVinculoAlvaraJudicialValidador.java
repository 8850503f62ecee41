/*
 * Validates the judicial-authorization group. When the group is present, the judicial process
 * number must pass preenchido with bounds 20 and 20; an absent group yields no messages. At most
 * one error can result from this validator.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoAlvaraJudicialVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class CadIniTrabComVinculoAlvaraJudicialValidador {

    public static EsMensagens validar(CadIniTrabComVinculoAlvaraJudicialVO cadIniTrabComVinculoAlvaraJudicialVO) {
        EsMensagens esMensagens = new EsMensagens();

        if (cadIniTrabComVinculoAlvaraJudicialVO != null
                && !ValidadorUtils.preenchido(cadIniTrabComVinculoAlvaraJudicialVO.getNrProcJud(),
                20,
                20)) {
            esMensagens.adicionarNovoErroNaoNulo("Número do processo judicial não preenchido ou incorreto");
        }

        return esMensagens;
    }
}
