/*
 * Validates the optional list of termination remarks. An absent or empty list is accepted, more
 * than 99 entries stops with a single error, and otherwise each remark is checked by the
 * single-item overload.
 */
package br.com.seltebex.esocial.envio.s2299.validador;

import br.com.seltebex.esocial.business.integracao.s2299.dto.ObservacaoDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class S2299ObservacaoValidador {

  public static EsMensagens validar(ObservacaoDTO observacao) {
    EsMensagens esMensagens = new EsMensagens();

    if (observacao == null) {
      return esMensagens;
    }

    // The remark text must be filled with 1 to 255 characters; a null entry inside the list is
    // skipped without a message.
    if (!ValidadorUtils.preenchido(observacao.getObservacao(), 1, 255)) {
      esMensagens.adicionarNovoErro("Observação do desligamento incorreto ou excedeu o limite de caracteres");
    }

    return esMensagens;
  }

  public static EsMensagens validar(List<ObservacaoDTO> lista) {
    EsMensagens esMensagens = new EsMensagens();

    if (lista == null || lista.isEmpty()) {
      return esMensagens;
    }

    if (lista.size() > 99) {
      esMensagens.adicionarNovoErro("Observações excedeu o tamanho");
      return esMensagens;
    }

    for (ObservacaoDTO observacao : lista) {
      esMensagens.adicionar(validar(observacao));
    }

    return esMensagens;
  }

}
