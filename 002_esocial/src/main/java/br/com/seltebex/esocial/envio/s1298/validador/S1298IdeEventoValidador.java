/*
 * Checks the ideEvento group of an S-1298 event, collecting every error found rather than stopping
 * at the first, except that a null group yields only one message.
 */
package br.com.seltebex.esocial.envio.s1298.validador;

import br.com.seltebex.esocial.business.integracao.s1298.dto.IdeEventoDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class S1298IdeEventoValidador {

    public static EsMensagens validar(IdeEventoDTO dto) {
        EsMensagens esMensagens = new EsMensagens();

        if (dto == null) {
            esMensagens.adicionarNovoErro("Grupo ideEvento deve ser preenchido");
            return esMensagens;
        }

        if (!ValidadorUtils.preenchido(dto.getIndApuracao())) {
            esMensagens.adicionarNovoErroNaoVazio("Indicativo de período de apuração");
        }

        // A filled perApur must have 4 or 6 characters; only the 6-character form has its last two
        // characters read as a month, so "202113" gives a month error while "2021" passes with no
        // further check.
        if (!ValidadorUtils.preenchido(dto.getPerApur())) {
            esMensagens.adicionarNovoErroNaoVazio("Período de apuração");
        } else {
            switch (dto.getPerApur().length()) {
                case 4:
                    break;
                case 6:
                    // parseInt throws NumberFormatException if these two characters are not
                    // digits.
                    Integer mes = Integer.parseInt(dto.getPerApur().substring(4, 6));

                    if (mes < 1 || mes > 12) {
                        esMensagens.adicionarNovoErro("Mês no período de apuração inválido");
                    }

                    break;
                default:
                    esMensagens.adicionarNovoErroNaoVazio("Período de apuração inválido");
            }
        }

        return esMensagens;
    }

}
