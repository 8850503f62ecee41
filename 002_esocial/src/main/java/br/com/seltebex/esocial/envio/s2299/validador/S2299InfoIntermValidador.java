/*
 * Checks the intermittent-work entries of a termination: category 111 requires them and any other
 * category forbids them. The list overload settles presence, caps the list at 31 entries and then
 * runs the single-entry overload on each item, which checks the day and the hrsTrab time.
 */
package br.com.seltebex.esocial.envio.s2299.validador;

import br.com.seltebex.esocial.business.integracao.s2299.dto.InfoIntermDTO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class S2299InfoIntermValidador {

  /**
   * When used on its own, this requires the entry for category 111 and requires it to be null for
   * other categories.
   */
  public static EsMensagens validar(InfoIntermDTO infoInterm, String codCateg) {
    EsMensagens esMensagens = new EsMensagens();

    // Categoria 111: trabalho intermitente
    if (codCateg != null && codCateg.equals("111")) {
      if (infoInterm == null) {
        esMensagens.adicionarNovoErroNaoVazio("Informações relativas ao trabalho intermitente");
      } else {
        if (infoInterm.getDia() == null) {
          esMensagens.adicionarNovoErroNaoVazio("Dia do mês efetivamente trabalhado");
        } else {
          // Days 0 through 31 inclusive are accepted.
          if (infoInterm.getDia().compareTo(0) == -1 || infoInterm.getDia().compareTo(31) == 1) {
            esMensagens.adicionarNovoErro("Dia do mês efetivamente trabalhado deve ter um valir entre 0 e 31");
          }
        }

        if (infoInterm.getHrsTrab() != null) {
          // A null hrsTrab is accepted; otherwise it must be exactly four digits as HHmm. For
          // example, "0830" splits into hour 8 and minute 30, while "2460" fails both range checks
          // and reports two errors.
          if (infoInterm.getHrsTrab().length() != 4 || !infoInterm.getHrsTrab().matches("\\d{4}")) {
            esMensagens.adicionarNovoErroNaoVazio("Campo horas trabalhadas [hrsTrab] deve ser preenchido no formato HHmm");
          } else {
            Integer hora = Integer.parseInt(infoInterm.getHrsTrab().substring(0,2));
            Integer minuto = Integer.parseInt(infoInterm.getHrsTrab().substring(2));

            if (hora < 0 || hora > 23) {
              esMensagens.adicionarNovoErroNaoVazio("Dados da hora do campo horas trabalhadas [hrsTrab] inválido");
            }

            if (minuto < 0 || minuto > 59) {
              esMensagens.adicionarNovoErroNaoVazio("Dados dos minutos do campo horas trabalhadas [hrsTrab] inválido");
            }
          }
        }

      }
    } else {
      if (infoInterm != null) {
        esMensagens.adicionarNovoErro("Informações relativas ao trabalho intermitente não deve ser preenchido");
      }
    }

    return esMensagens;
  }

  public static EsMensagens validar(List<InfoIntermDTO> lista, String codCateg) {
    EsMensagens esMensagens = new EsMensagens();
    // Both presence outcomes return at once, so the per-item loop only runs for category 111 with
    // a non-empty list.
    if (codCateg != null && codCateg.equals("111")) {
      if (lista == null || lista.isEmpty()) {
        esMensagens.adicionarNovoErroNaoVazio("Informações relativas ao trabalho intermitente");
        return esMensagens;
      }
    } else {
      if (lista != null && !lista.isEmpty()) {
        esMensagens.adicionarNovoErro("Informações relativas ao trabalho intermitente não deve ser preenchido");
        return esMensagens;
      }
    }

    if (lista == null || lista.isEmpty()) {
      return esMensagens;
    }

    // More than 31 entries stops validation before any single item is checked.
    if (lista.size() > 31) {
      esMensagens.adicionarNovoErro("Informações relativas ao trabalho intermitente excedeu o limite");
      return esMensagens;
    }

    for (InfoIntermDTO infoInterm : lista) {
      esMensagens.adicionar(validar(infoInterm, codCateg));
    }
    return esMensagens;
  }

}
