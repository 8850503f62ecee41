/*
 * Checks the infoPerAnt group (remuneration for earlier periods) of an S-1200 payload and returns
 * the collected messages; a null group passes with no messages. Blocking conditions are tested in
 * a fixed order: annual indApuracao, then a filled notAFT, then codCateg, then an empty ideADC
 * list. Each of these returns at once, so only the first one is reported. The eight-entry limit
 * only adds an error, and the ideADC entries are then handed to S1200IdeADCValidador.
 */
package br.com.seltebex.esocial.envio.s1200.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.s1200.dto.InfoPerAntDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.IndicativoApuracaoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class S1200InfoPerAntValidador {

  /**
   * Acts as the set of categories that may carry infoPerAnt, because validar rejects any codCateg
   * not found here; for example "101" passes and "701" fails.
   */
  private static final List<String> COD_CATEG_NAO_PERMITIDA = Arrays.asList(
      "101", "102", "103", "104", "105", "106", "107", "108", "111",
      "201", "202",
      "301", "302", "303", "304", "305", "306", "307", "308", "309", "310", "311", "312", "313",
      "401", "410",
      "721", "722", "771",
      "901", "902"
  );

  public static EsMensagens validar(InfoPerAntDTO infoPerAnt, List<String> tabela02, String classTrib, String perApur, String codCateg, String cnpjEmpregador, IndicativoApuracaoType indApuracao, String notAFT, String categOrig, UUID idCliente, Conexao conexao) {
    EsMensagens esMensagens = new EsMensagens();
    if (infoPerAnt == null) {
      return esMensagens;
    }
    if (IndicativoApuracaoType.ANUAL.equals(indApuracao)) {
      esMensagens.adicionarNovoErro(
          "Grupo [infoPerAnt] não deve ser preenchido quando o campo [indApuracao] = "
              + IndicativoApuracaoType.ANUAL.name()
      );
      return esMensagens;
    }

    if (ValidadorUtils.preenchido(notAFT)) {
      esMensagens.adicionarNovoErro("Grupo [infoPerAnt] não deve ser preenchido quando o campo [notAFT] for preenchido");
      return esMensagens;
    }

    // infoPerAnt só é aceito para as categorias da lista
    if (!ValidadorUtils.possuiValor(codCateg, COD_CATEG_NAO_PERMITIDA)) {
      esMensagens.adicionarNovoErro(
          "Grupo [infoPerAnt] não deve ser preenchido quando o campo [codCateg] = "
              + codCateg
      );
      return esMensagens;
    }

    if (infoPerAnt.getIdeADC() == null || infoPerAnt.getIdeADC().isEmpty()) {
      esMensagens.adicionarNovoErro("Instrumento ou situação ensejadora da remuneração em períodos anteriores não preenchido.");
      return esMensagens;
    }
    // Going over eight entries is reported but does not stop the per-entry checks below, so a list
    // of 9 yields this error plus any entry-level ones.
    if (infoPerAnt.getIdeADC().size() > 8) {
      esMensagens.adicionarNovoErro("Instrumento ou situação ensejadora da remuneração em períodos anteriores excedido (Mais de 8 na lista)");
    }
    // notAFT is not passed on, while categOrig, idCliente and the connection go down so the entry
    // validators can do per-client lookups.
    esMensagens.adicionar(S1200IdeADCValidador.validar(infoPerAnt.getIdeADC(), tabela02, classTrib, perApur, codCateg, cnpjEmpregador, indApuracao, categOrig, idCliente, conexao));
    return esMensagens;
  }
}
