/*
 * Checks the beneficiary CPF in two independent steps: presence, then document validity through
 * ValidadorDeDocumento. Neither step returns early, so both run on every call, and the result
 * holds only their messages.
 */
package br.com.seltebex.esocial.envio.s1207.validador;

import br.com.seltebex.esocial.business.integracao.s1207.dto.IdeBenefDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class S1207IdeBenefValidador {

  public static EsMensagens validar(IdeBenefDTO ideBenef) {

    final EsMensagens esMensagens = new EsMensagens();

    // O CPF do beneficiário não foi preenchido.
    if (!ValidadorUtils.preenchido(ideBenef.getCpfBenef())) {
      esMensagens.adicionarNovoErroNaoVazio("CPF do beneficiário");
    }

    // O CPF do beneficiário informado é inválida.
    if (!ValidadorDeDocumento.ehCpfValido(ideBenef.getCpfBenef())) {
      esMensagens.adicionarNovoErro("CPF do beneficiário inválida");
    }

    return esMensagens;
  }
}
