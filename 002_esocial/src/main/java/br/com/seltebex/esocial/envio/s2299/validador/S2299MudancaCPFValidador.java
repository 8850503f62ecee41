/*
 * Validates the new-CPF block of a termination, which is required only for termination reason 36.
 * For any other reason, or a null one, the block must be null. When the block is required, the new
 * CPF must pass the document check and differ from the worker's current CPF.
 */
package br.com.seltebex.esocial.envio.s2299.validador;

import br.com.seltebex.esocial.business.integracao.s2299.dto.MudancaCpfDTO;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class S2299MudancaCPFValidador {

  public static EsMensagens validar(MudancaCpfDTO mudancaCpfDTO, String mtvDeslig, String cpfTrab) {
    EsMensagens esMensagens = new EsMensagens();

    // Somente o motivo de desligamento 36 exige o novo CPF
    if (!(mtvDeslig != null && mtvDeslig.equals("36"))) {
      if (mudancaCpfDTO != null) {
        esMensagens.adicionarNovoErro("Novo CPF do trabalhador não deve ser preenchido");
      }
      return esMensagens;
    }

    if (mudancaCpfDTO == null) {
      esMensagens.adicionarNovoErroNaoVazio("Novo CPF do trabalhador");
      return esMensagens;
    }

    // The equality check runs only once the new CPF is valid, and it compares the two strings
    // exactly.
    if (!ValidadorDeDocumento.ehCpfValido(mudancaCpfDTO.getNovoCPF())) {
      esMensagens.adicionarNovoErro("Novo CPF do trabalhador não preenchido ou inválido");
    } else if (cpfTrab != null && mudancaCpfDTO.getNovoCPF().equals(cpfTrab)) {
      esMensagens.adicionarNovoErro("Novo CPF do trabalhador deve ser diferente do antigo cpf do trabalhador");
    }

    return esMensagens;
  }

}
