/*
 * Validates each establishment entry's inscription type and number, and requires the type to equal
 * TipoInscricaoType.CNPJ. It then validates the entry's remuneration items through
 * S1207ItensRemunValidador, adding those messages to the same result. Errors in an entry stop
 * neither the item validation nor the loop.
 */
package br.com.seltebex.esocial.envio.s1207.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.s1207.dto.IdeEstabDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.TipoInscricaoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;
import java.util.UUID;

public class S1207IdeEstabLotValidador {

  public static EsMensagens validar(
      List<IdeEstabDTO> ideEstabLotList,
      String perApur,
      boolean ehInfoPerApur,
      UUID idCliente,
      Conexao conexao
  ) {

    final EsMensagens esMensagens = new EsMensagens();

    for (IdeEstabDTO ideEstabLot : ideEstabLotList) {

      // Tipo inscrição - estabelecimento não preenchido.
      if (!ValidadorUtils.preenchido(ideEstabLot.getTpInsc())) {
        esMensagens.adicionarNovoErroNaoVazio("Tipo inscrição - estabelecimento");
      }

      // Número inscrição - estabelecimento não preenchido.
      if (!ValidadorUtils.preenchido(ideEstabLot.getNrInsc())) {
        esMensagens.adicionarNovoErroNaoVazio("Número inscrição - estabelecimento");
      }

      // O tipo de inscrição deve ser CNPJ
      if (ValidadorUtils.preenchido(ideEstabLot.getTpInsc())
          && !ideEstabLot.getTpInsc().equals(TipoInscricaoType.CNPJ)) {
        esMensagens.adicionarNovoErro("Tipo inscrição inválida.");
      }

      // ehInfoPerApur is passed through unchanged; it decides whether the items may carry a
      // descFolha group.
      esMensagens.adicionar(
          S1207ItensRemunValidador.validar(
              ideEstabLot.getItensRemun(),
              perApur,
              ehInfoPerApur,
              idCliente,
              conexao
          )
      );
    }

    return esMensagens;
  }
}
