/*
 * Validates the ideEvento group of S-1202. It checks that indApuracao is present and that perApur
 * is filled and has a valid length and month.
 */
package br.com.seltebex.esocial.envio.s1202.validador;

import br.com.seltebex.esocial.business.integracao.s1202.dto.IdeEventoDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

/**
 * Validador do dto de business IdeEventoDTO
 */
public class S1202IdeEventoValidador {

    public static EsMensagens validar(IdeEventoDTO dto) {
        EsMensagens esMensagens = new EsMensagens();

        if (dto == null) {
            esMensagens.adicionarNovoErro("Grupo ideEvento deve ser preenchido");

            return esMensagens;
        }

        // Only the presence of indApuracao is checked, not its value.
        if (!ValidadorUtils.preenchido(dto.getIndApuracao())) {
        	esMensagens.adicionarNovoErroNaoVazio("Indicativo de período de apuração");
        }

        if (!ValidadorUtils.preenchido(dto.getPerApur())) {
        	esMensagens.adicionarNovoErroNaoVazio("Período de apuração");
        } else {
            int size = dto.getPerApur().length();

            // A length of 4 is accepted with no further checks. A length of 6 needs the last two
            // characters to be a month from 1 to 12, so a value ending in 13 fails and one ending
            // in 07 passes. Non-digit characters there make parseInt throw NumberFormatException
            // instead of adding a message. Any other length adds an error.
            switch (size) {
                case 4:
                    break;

                case 6:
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
