/*
 * Checks the end-of-leave group against the start-of-leave group and returns the collected
 * messages, which are empty when all checks pass.
 */
package br.com.seltebex.esocial.envio.afastamento.validador;

import br.com.seltebex.esocial.business.afastamento.vo.edicao.AfastamentoFimAfastamentoVO;
import br.com.seltebex.esocial.business.afastamento.vo.edicao.AfastamentoIniAfastamentoVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;

public class AfastamentoFimAfastamentoValidador {

    public static EsMensagens validar(AfastamentoFimAfastamentoVO fimAfastamentoVO,
                                      AfastamentoIniAfastamentoVO iniAfastamentoVO) {
        EsMensagens esMensagens = new EsMensagens();

        // A start group without an end group is rejected at once, so the end group is required
        // whenever a start group exists.
        if (iniAfastamentoVO != null && fimAfastamentoVO == null) {
            esMensagens.adicionarNovoErro("Grupo fimAfastamento deve ser preenchido");
            return esMensagens;
        }

        // No comparison is made when either group or the start date is missing. The start
        // validator reports a missing start group or start date.
        if (fimAfastamentoVO == null || iniAfastamentoVO == null || iniAfastamentoVO.getDtIniAfast() == null)
            return esMensagens;

        if (fimAfastamentoVO.getDtTermAfast() == null) {
            esMensagens.adicionarNovoErroNaoVazio("Data do término do afastamento");
        } else {
            // Both dates are truncated to midnight so only the day counts. An end on the same day
            // as the start passes, and an end one day earlier fails.
            Date dtTermAfast = TrataData.ajustaHoraParaZeroHoras(fimAfastamentoVO.getDtTermAfast());
            Date dtIniAfast = TrataData.ajustaHoraParaZeroHoras(iniAfastamentoVO.getDtIniAfast());

            if (dtTermAfast.before(dtIniAfast)) {
                esMensagens.adicionarNovoErro("Data do término deve ser posterior à data de início do afastamento");
            }
        }

        return esMensagens;
    }
}
