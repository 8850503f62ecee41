/*
 * Validates the block of pay for earlier assessment periods. It requires at least one ideADC entry
 * and passes the whole list, with the termination date, code lists, pension regime, tax class and
 * rubric data, to S2299IdeADCValidador.
 */
package br.com.seltebex.esocial.envio.s2299.validador;

import br.com.seltebex.esocial.business.integracao.s2299.dto.InfoPerAntDTO;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.tabelas.tabela37.Tabela37Model;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class S2299InfoPerAntValidador {

  /**
   * infoPerAntDTO must be non-null, since its getter is called without a check. A null or empty
   * ideADC list adds one required-field error instead of delegating.
   */
  public static EsMensagens validar(InfoPerAntDTO infoPerAntDTO, Date dtDeslig, List<String> tabela02, RegimePrevidenciarioType tpRegPrev, String classTrib, Map<String, RubricaModel> mapRubrica, List<Tabela37Model> tabela37) {
    EsMensagens esMensagens = new EsMensagens();
    if (infoPerAntDTO.getIdeADC() != null && !infoPerAntDTO.getIdeADC().isEmpty()) {
      esMensagens.adicionar(S2299IdeADCValidador.validar(infoPerAntDTO.getIdeADC(), dtDeslig, tabela02, tpRegPrev, classTrib, mapRubrica, tabela37));
    } else {
      esMensagens.adicionarNovoErroNaoVazio("Identificação do instrumento ou situação ensejadora da remuneração relativa a períodos de apuração anteriores.");
    }
    return esMensagens;
  }

}
