package br.com.seltebex.esocial.envio.s1207.validador;

import br.com.seltebex.esocial.business.integracao.s1207.dto.IdeEventoDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.IndicativoApuracaoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

/**
 * Validates perApur according to indApuracao. Any indApuracao other than ANUAL or MENSAL adds no
 * message.
 */
public class S1207IdeEventoValidador {

  /**
   * indApuracao must be non-null.
   */
  public static EsMensagens validar(IdeEventoDTO ideEvento) {

    final EsMensagens esMensagens = new EsMensagens();

    String perApur = ideEvento.getPerApur();

    if (ideEvento.getIndApuracao().equals(IndicativoApuracaoType.ANUAL)) {

      // ANUAL expects exactly 4 characters, e.g. "2023". The length is checked first, and
      // non-digits are reported as an invalid period.
      if (ValidadorUtils.maiorTamanhoMax(ideEvento.getPerApur(), 4)
          || ValidadorUtils.menorTamanhoMin(ideEvento.getPerApur(), 4)
      ) {
        // Período de apuração inválido
        esMensagens.adicionarNovoErroValorInvalido("Período de apuração");
      } else {

        Integer ano;
        try {
          ano = Integer.parseInt(perApur);
        } catch (NumberFormatException e) {
          // Período de apuração inválido
          esMensagens.adicionarNovoErroValorInvalido("Período de apuração");
          return esMensagens;
        }

        // Years before 2022 are rejected.
        if (ano < 2022) {
          // Período de apuração ano inválido
          esMensagens.adicionarNovoErro("Período de apuração ano inválido");
        }
      }
    }

    if (ideEvento.getIndApuracao().equals(IndicativoApuracaoType.MENSAL)) {

      // MENSAL expects 7 characters in the form "YYYY-MM". The character at index 4 is never
      // checked.
      if (ValidadorUtils.maiorTamanhoMax(ideEvento.getPerApur(), 7)
          || ValidadorUtils.menorTamanhoMin(ideEvento.getPerApur(), 7)
      ) {

        // Período de apuração inválido
        esMensagens.adicionarNovoErroValorInvalido("Período de apuração");
      } else {

        // For example, "2023-05" gives ano 2023 and mes 5.
        Integer ano;
        Integer mes;
        try {
          ano = Integer.parseInt(perApur.substring(0, 4));
          mes = Integer.parseInt(perApur.substring(5, 7));
        } catch (NumberFormatException e) {
          // Período de apuração inválido
          esMensagens.adicionarNovoErroValorInvalido("Período de apuração");
          return esMensagens;
        }

        if (mes < 1 || mes > 12) {
          // Período de apuração mês inválido
          esMensagens.adicionarNovoErro("Período de apuração mês inválido");
        }

        if (ano < 2022) {
          // Período de apuração ano inválido
          esMensagens.adicionarNovoErro("Período de apuração ano inválido");
        }
      }
    }

    return esMensagens;
  }
}
