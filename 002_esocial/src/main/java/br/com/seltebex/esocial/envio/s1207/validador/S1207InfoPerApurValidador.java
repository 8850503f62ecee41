/*
 * Validates the current-period group. An absent or empty establishment list yields one error and
 * stops. Otherwise the list goes to S1207IdeEstabLotValidador with ehInfoPerApur true, which lets
 * remuneration items under this group carry descFolha.
 */
package br.com.seltebex.esocial.envio.s1207.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.s1207.dto.InfoPerApurDTO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.UUID;

public class S1207InfoPerApurValidador {

  public static EsMensagens validar(
      InfoPerApurDTO infoPerApur,
      String perApur,
      UUID idCliente,
      Conexao conexao
  ) {

    final EsMensagens esMensagens = new EsMensagens();

    if (infoPerApur.getIdeEstab() == null || infoPerApur.getIdeEstab().isEmpty()) {
      // Identificação do estabelecimento e lote não preenchido.
      esMensagens.adicionarNovoErro("Identificação do estabelecimento e lote não preenchido.");
      return esMensagens;
    }

    esMensagens.adicionar(
        S1207IdeEstabLotValidador.validar(
            infoPerApur.getIdeEstab(),
            perApur,
            true,
            idCliente,
            conexao
        )
    );

    return esMensagens;
  }
}
