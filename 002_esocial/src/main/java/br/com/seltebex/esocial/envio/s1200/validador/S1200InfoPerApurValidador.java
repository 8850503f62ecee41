/*
 * Checks the infoPerApur group (remuneration for the current period) and forwards its
 * establishment/lot list to S1200IdeEstabLotValidador. The sibling infoPerAnt group is received
 * only to decide whether a missing infoPerApur is acceptable.
 */
package br.com.seltebex.esocial.envio.s1200.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.s1200.dto.InfoPerAntDTO;
import br.com.seltebex.esocial.business.integracao.s1200.dto.InfoPerApurDTO;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.types.IndicativoApuracaoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;
import java.util.UUID;

public class S1200InfoPerApurValidador {

  public static EsMensagens validar(InfoPerApurDTO infoPerApur, List<String> tabela02, String classTrib, String perApur, String codCateg, String cnpjEmpregador, IndicativoApuracaoType indApuracao, List<ContratoTrabalhadorSemVinculoModel> contratos, InfoPerAntDTO infoPerAnt, UUID idCliente, Conexao conexao) {
    EsMensagens esMensagens = new EsMensagens();
    // With infoPerApur absent, the result depends on infoPerAnt. If both are null, the "one of
    // them must be filled" error is added. If infoPerAnt is present, no messages are returned
    // here, since that group is checked by S1200InfoPerAntValidador.
    if (infoPerApur == null) {
      if (infoPerAnt == null) {
        esMensagens.adicionarNovoErro("Grupo [infoPerApur] ou [infoPerAnt] deve ser preenchido");
      }
      return esMensagens;
    }
    // An empty list is treated like null, so the delegate never receives zero entries.
    if (infoPerApur.getIdeEstabLot() == null || infoPerApur.getIdeEstabLot().isEmpty()) {
      esMensagens.adicionarNovoErro("Identificação do estabelecimento e lote não preenchido.");
      return esMensagens;
    }
    esMensagens.adicionar(S1200IdeEstabLotValidador.validar(infoPerApur.getIdeEstabLot(), tabela02, classTrib, perApur, codCateg, cnpjEmpregador, indApuracao, contratos, idCliente, conexao));
    return esMensagens;
  }
}
