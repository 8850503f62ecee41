/*
 * Validates the multiple-employment block only when it carries remunOutrEmpr; a null block, or one
 * without that data, yields no messages. When it is present, indMV must be filled, and the
 * other-employer pay is checked by S2299RemunOutrEmprValidador against the establishment CNPJs and
 * tabela01.
 */
package br.com.seltebex.esocial.envio.s2299.validador;

import br.com.seltebex.esocial.business.integracao.s2299.dto.InfoMVDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class S2299InfoMVValidador {

  public static EsMensagens validar(InfoMVDTO infoMVDTO, List<String> tabela01, List<String> cnpjsClienteEstabelecimentos) {
    EsMensagens esMensagens = new EsMensagens();

    if (infoMVDTO == null || infoMVDTO.getRemunOutrEmpr() == null) {
      return esMensagens;
    }

    if (!ValidadorUtils.preenchido(infoMVDTO.getIndMV())) {
      esMensagens.adicionarNovoErroNaoVazio("Indicador de desconto da contribuição previdenciária do trabalhador");
    }

    esMensagens.adicionar(S2299RemunOutrEmprValidador.validar(infoMVDTO.getRemunOutrEmpr(), cnpjsClienteEstabelecimentos, tabela01));

    return esMensagens;
  }

}
