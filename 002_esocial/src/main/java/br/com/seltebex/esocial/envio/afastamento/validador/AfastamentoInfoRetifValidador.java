/*
 * Validates the retification group of a leave event. It checks whether the group may exist at all,
 * then whether the process type and number are required or forbidden by the origin, and finally
 * whether the number's length fits the process type.
 */
package br.com.seltebex.esocial.envio.afastamento.validador;

import br.com.seltebex.esocial.business.afastamento.vo.edicao.AfastamentoInfoRetifVO;
import br.com.seltebex.esocial.business.afastamento.vo.edicao.AfastamentoIniAfastamentoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.OrigemRetificacaoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class AfastamentoInfoRetifValidador {


    public static EsMensagens validar(AfastamentoInfoRetifVO infoRetifVO, Boolean ehRetificacao, AfastamentoIniAfastamentoVO iniAfastamentoVO) {
        EsMensagens esMensagens = new EsMensagens();

        // infoRetif is forbidden when the event is not a retification or has no start group. This
        // returns before any field is examined.
        if ((!ehRetificacao || iniAfastamentoVO == null) && infoRetifVO != null) {
            esMensagens.adicionarNovoErro("Grupo infoRetif não deve ser preenchido");
            return esMensagens;
        }

        if (infoRetifVO == null)
            return esMensagens;

        // An administrative-review or judicial-determination origin needs both process type and
        // number. Any other filled origin must leave both empty.
        if (!ValidadorUtils.preenchido(infoRetifVO.getOrigRetif())) {
            esMensagens.adicionarNovoErroNaoVazio("Origem da retificação");
        } else if (infoRetifVO.getOrigRetif() == OrigemRetificacaoType.REVISAO_ADMINISTRATIVA || infoRetifVO.getOrigRetif() == OrigemRetificacaoType.DETERMINACAO_JUDICIAL) {
            if (!ValidadorUtils.preenchido(infoRetifVO.getTpProc())) {
                esMensagens.adicionarNovoErro("Tipo de processo não preenchido ou inválido");
            }

            if (!ValidadorUtils.preenchido(infoRetifVO.getNrProc())) {
                esMensagens.adicionarNovoErro("Numero de processo não preenchido ou inválido");
            }
        } else {
            if (ValidadorUtils.preenchido(infoRetifVO.getTpProc())) {
                esMensagens.adicionarNovoErro("Tipo de processo não deve ser preenchido");
            }
            if (ValidadorUtils.preenchido(infoRetifVO.getNrProc())) {
                esMensagens.adicionarNovoErro("Numero de processo não deve ser preenchido");
            }
        }

        // The length check runs whenever both fields are filled, even when the branch above
        // already flagged them as forbidden. Length is counted in characters. An administrative
        // number passes with 17 or 21 characters and fails with 19. A judicial number needs
        // exactly 20 characters, and a benefit number needs exactly 10.
        if (ValidadorUtils.preenchido(infoRetifVO.getNrProc()) && ValidadorUtils.preenchido(infoRetifVO.getTpProc())) {
            int sizeNrProc = infoRetifVO.getNrProc().length();

            switch (infoRetifVO.getTpProc()) {
                case ADMINISTRATIVO:
                    if (sizeNrProc != 17 && sizeNrProc != 21) {
                        esMensagens.adicionarNovoErro("Numero de processo deve contem 17 ou 21 algarismos");
                    }
                    break;
                case JUDICIAL:
                    if (sizeNrProc != 20) {
                        esMensagens.adicionarNovoErro("Numero de processo deve contem 20 algarismos");
                    }
                    break;
                case NUMERO_BENEFICIO:
                    if (sizeNrProc != 10) {
                        esMensagens.adicionarNovoErro("Numero de processo deve contem 10 algarismos");
                    }
                    break;
            }
        }


        return esMensagens;
    }
}
