/*
 * Checks a foreign address and returns an EsMensagens with one message per failed field, or an
 * empty one when the address is null. The country code is checked against the supplied tabela06
 * list. Street description, number and city name go through ValidadorDeDocumento.preenchido with
 * limits 100, 10 and 50. Complement, neighbourhood and postal code are only checked when present.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoEnderecoExteriorVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class CadIniTrabSemVinculoEnderecoExteriorValidador {
  public EsMensagens validar(CadIniTrabSemVinculoEnderecoExteriorVO endereco, List<String> tabela06) {
    EsMensagens esMensagens = new EsMensagens();

    if (endereco == null) {
      return esMensagens;
    }

    // The chain yields at most one country message. The table is consulted only after paisResid
    // passes preenchido with limit 3, so an empty or missing tabela06 goes unreported when the
    // country itself fails.
    if (!ValidadorDeDocumento.preenchido(endereco.getPaisResid(), 3)) {
      esMensagens.adicionarNovoErroNaoVazio("Código do país não preenchido ou incorreto");
    } else if (tabela06 == null || tabela06.isEmpty()) {
      esMensagens.adicionarNovoErro("Erro ao carrgar a Tabela06 do banco");
    } else if (!ValidadorUtils.possuiValor(endereco.getPaisResid(), tabela06)) {
      esMensagens.adicionarNovoErro("Código do país inválido");
    }
    if (!ValidadorDeDocumento.preenchido(endereco.getDscLograd(), 100)) {
      esMensagens.adicionarNovoErroNaoVazio("Descrição do logradouro não preenchido ou incorreto");
    }
    if (!ValidadorDeDocumento.preenchido(endereco.getNrLograd(), 10)) {
      esMensagens.adicionarNovoErroNaoVazio("Número do logradouro não preenchido ou incorreto");
    }
    if (endereco.getComplemento() != null) {
      if (endereco.getComplemento().length() > 30) {
        esMensagens.adicionarNovoErro("Complemento do logradouro excedeu o tamanho.");
      }
    }
    if (endereco.getBairro() != null) {
      if (endereco.getBairro().length() > 90) {
        esMensagens.adicionarNovoErro("Nome do bairro/distrito excedeu o tamanho.");
      }
    }
    if (!ValidadorDeDocumento.preenchido(endereco.getNmCid(), 50)) {
      esMensagens.adicionarNovoErroNaoVazio("Nome da cidade não preenchido ou incorreto");
    }
    // A present postal code must be 4 to 12 characters long: "1000" and "SW1A1AA" pass and "123"
    // fails, and its content is not checked.
    if (endereco.getCodPostal() != null) {
      if (endereco.getCodPostal().length() < 4 || endereco.getCodPostal().length() > 12) {
        esMensagens
            .adicionarNovoErro("Código de Endereçamento Postal preenchido incorretamente");
      }
    }

    return esMensagens;
  }
}
