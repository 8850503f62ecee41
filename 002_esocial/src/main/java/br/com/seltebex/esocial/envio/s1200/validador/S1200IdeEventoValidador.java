/*
 * Checks the format of the reporting period perApur according to indApuracao. ANUAL expects
 * exactly four digits, and MENSAL expects four digits, a hyphen and two digits. A value in the
 * wrong shape gets one invalid-value error. A well-formed value must have a year of 2022 or later
 * and, when monthly, a month from 1 to 12. Any other indicator value gets no check, and
 * getIndApuracao() must be non-null because equals is called on it.
 */
package br.com.seltebex.esocial.envio.s1200.validador;

import br.com.seltebex.esocial.business.integracao.s1200.dto.IdeEventoDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.IndicativoApuracaoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class S1200IdeEventoValidador {
    public static EsMensagens validar(IdeEventoDTO ideEvento) {

        EsMensagens esMensagens = new EsMensagens();

        String perApur = ideEvento.getPerApur();

        if (ideEvento.getIndApuracao().equals(IndicativoApuracaoType.ANUAL)) {
            if (ValidadorUtils.maiorTamanhoMax(ideEvento.getPerApur(), 4) || ValidadorUtils.menorTamanhoMin(ideEvento.getPerApur(), 4)
                    || !perApur.matches("\\d{4}")) {
                esMensagens.adicionarNovoErroValorInvalido("Período de apuração");
            } else {
                // The regex has already confirmed four digits, so parseInt cannot fail here.
                Integer ano = Integer.parseInt(perApur);

                // For example "2021" parses to 2021 and is rejected, while "2022" passes.
                if (ano < 2022) {
                    esMensagens.adicionarNovoErro("Período de apuração ano inválido");
                }
            }
        }
        if (ideEvento.getIndApuracao().equals(IndicativoApuracaoType.MENSAL)) {
            if (ValidadorUtils.maiorTamanhoMax(ideEvento.getPerApur(), 7) || ValidadorUtils.menorTamanhoMin(ideEvento.getPerApur(), 7)
                    || !perApur.matches("\\d{4}-\\d{2}")) {
                esMensagens.adicionarNovoErroValorInvalido("Período de apuração");
            } else {
                // The regex guarantees digits at positions 0-3 and 5-6. For example "2023-13"
                // gives ano 2023 and mes 13, which is a month error. The two checks are
                // independent, so "2021-00" produces both the month error and the year error.
                Integer ano = Integer.parseInt(perApur.substring(0, 4));
                Integer mes = Integer.parseInt(perApur.substring(5, 7));

                if (mes < 1 || mes > 12) {
                    esMensagens.adicionarNovoErro("Período de apuração mês inválido");
                }
                if (ano < 2022) {
                    esMensagens.adicionarNovoErro("Período de apuração ano inválido");
                }
            }
        }
        return esMensagens;
    }
}
