/*
 * Validates the event's apuração period, which is expected as a seven-character year-month string,
 * and adds one message for each part that fails.
 */
package br.com.seltebex.esocial.envio.s1210.validador;

import br.com.seltebex.esocial.business.integracao.s1210.dto.IdeEventoDTO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import static br.com.seltebex.esocial.envio.ValidadorUtils.*;

public class S1210IdeEventoValidador {

    public static EsMensagens validar(IdeEventoDTO ideEvento) {

        EsMensagens esMensagens = new EsMensagens();

        String perApur = ideEvento.getPerApur();
        // Only a length of exactly 7 reaches parsing. For example, '2024-03' yields ano 2024 from
        // characters 0–3 and mes 3 from characters 5–6; the character at index 4 is not inspected.
        if (!maiorTamanhoMax(ideEvento.getPerApur(), 7) && !menorTamanhoMin(ideEvento.getPerApur(), 7)) {
            try {
                Integer ano = Integer.parseInt(perApur.substring(0, 4));
                Integer mes = Integer.parseInt(perApur.substring(5, 7));
                // Mês
                if (mes < 1 || mes > 12) {
                    esMensagens.adicionarNovoErro("Período de apuração mês inválido");
                }
                // Ano
                if (ano < 2022) {
                    esMensagens.adicionarNovoErro("Período de apuração ano inválido");
                }
            } catch (NumberFormatException e) {
                esMensagens.adicionarNovoErroValorInvalido("Período de apuração");
            }
        } else {
            esMensagens.adicionarNovoErroValorInvalido("Período de apuração");
        }
        return esMensagens;

    }

}
