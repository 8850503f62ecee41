/*
 * Validates prior-period information. Each reference period must be a 7-character "yyyy-mm" string
 * with month 1 to 12 and year 2022 or later, and must not fall after the apuration period. Only
 * when no message is present yet are that period's establishments validated, with ehInfoPerApur
 * false, so their items may not carry descFolha.
 */
package br.com.seltebex.esocial.envio.s1207.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.s1207.dto.IdePeriodoDTO;
import br.com.seltebex.esocial.business.integracao.s1207.dto.InfoPerAntDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Calendar;
import java.util.UUID;

public class S1207InfoPerAntValidador {

  public static EsMensagens validar(
      InfoPerAntDTO infoPerAnt,
      String perApur,
      String indApur,
      UUID idCliente,
      Conexao conexao
  ) {

    final EsMensagens esMensagens = new EsMensagens();

    if (infoPerAnt.getIdePeriodo() == null || infoPerAnt.getIdePeriodo().isEmpty()) {
      // Identificação dos períodos não preenchido
      return esMensagens.adicionarNovoErro("Identificação dos períodos não preenchido.");
    }

    for (IdePeriodoDTO idePeriodo : infoPerAnt.getIdePeriodo()) {

      // Both calendars start from the current instant. If the reference period fails the length
      // check, calendarioValidar keeps today's date, but the error already added makes the method
      // return before the establishments.
      Calendar calendarioValidar = Calendar.getInstance();
      Calendar data = Calendar.getInstance();

      if (ValidadorUtils.maiorTamanhoMax(idePeriodo.getPerRef(), 7)
          || ValidadorUtils.menorTamanhoMin(idePeriodo.getPerRef(), 7)
      ) {
        // Período de referência inválido
        esMensagens.adicionarNovoErroValorInvalido("Período de referência");
      } else {

        Integer anoPerRef = Integer.parseInt(idePeriodo.getPerRef().substring(0, 4));
        Integer mesPerRef = Integer.parseInt(idePeriodo.getPerRef().substring(5, 7));

        if (mesPerRef < 1 || mesPerRef > 12) {
          // Período de referência mês inválido
          esMensagens.adicionarNovoErro("Período de referência mês inválido");
        }

        if (anoPerRef < 2022) {
          // Período de referência ano inválido
          esMensagens.adicionarNovoErro("Período de referência ano inválido");
        }

        calendarioValidar.set(Calendar.YEAR, anoPerRef);
        calendarioValidar.set(Calendar.MONTH, mesPerRef - 1);
        calendarioValidar.set(Calendar.DAY_OF_MONTH, 1);
      }

      // With indApur "1", perApur is read as "yyyy-mm" and the limit is the first day of that
      // month; otherwise perApur is read as a year and the limit is 31 December. For example,
      // perRef "2023-06" is after 1 May for perApur "2023-05" and is reported, but not for perApur
      // "2023".
      if (indApur.equals("1")) {

        Integer ano = Integer.parseInt(perApur.substring(0, 4));
        Integer mes = Integer.parseInt(perApur.substring(5, 7));

        data.set(Calendar.YEAR, ano);
        data.set(Calendar.MONTH, mes - 1);
        data.set(Calendar.DAY_OF_MONTH, 1);
      } else {

        data.set(Calendar.YEAR, Integer.parseInt(perApur));
        data.set(Calendar.MONTH, Calendar.DECEMBER);
        data.set(Calendar.DAY_OF_MONTH, 31);
      }

      if (calendarioValidar.getTime().after(data.getTime())) {
        // Período de referência depois do período de apuração.
        esMensagens.adicionarNovoErro("Período de referência depois do período de apuração.");
      }

      // Any message already present, including one from an earlier period's establishments, stops
      // the loop here.
      if (esMensagens.contemAvisoOuErro()) {
        return esMensagens;
      }

      esMensagens.adicionar(
          S1207IdeEstabLotValidador.validar(
              idePeriodo.getIdeEstab(),
              perApur,
              false,
              idCliente,
              conexao
          )
      );
    }

    return esMensagens;
  }
}
