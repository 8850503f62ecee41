/*
 * Validates the current-period block by requiring a non-empty ideEstabLot list. It passes that
 * list to S2299IdeEstabLotValidador with the termination date, code list, regime, tax class,
 * rubric map and tabela37.
 */
package br.com.seltebex.esocial.envio.s2299.validador;

import br.com.seltebex.esocial.business.integracao.s2299.dto.InfoPerApurDTO;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.tabelas.tabela37.Tabela37Model;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class S2299InfoPerApurValidador {

  public static EsMensagens validar(InfoPerApurDTO infoPerApur, Date dtDeslig, List<String> tabela02, RegimePrevidenciarioType tpRegPrev, String classTrib, Map<String, RubricaModel> mapRubrica, List<Tabela37Model> tabela37) {
    EsMensagens esMensagens = new EsMensagens();

    // infoPerApur must be non-null. Missing establishments return a single error and skip
    // delegation entirely.
    if (infoPerApur.getIdeEstabLot() == null || infoPerApur.getIdeEstabLot().isEmpty()) {
      esMensagens.adicionarNovoErro("Identificação do estabelecimento e lote não preenchido.");
      return esMensagens;
    }

    esMensagens.adicionar(S2299IdeEstabLotValidador.validar(infoPerApur.getIdeEstabLot(), dtDeslig, tabela02, tpRegPrev, classTrib, true, mapRubrica, tabela37));

    return esMensagens;
  }

}
