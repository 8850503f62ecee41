/*
 * Checks a Brazilian address from the worker-without-employment initial registration and returns
 * an EsMensagens with one message per failed field, or an empty one when the address is null. The
 * street type is limited to four characters and looked up in the supplied tabela20 list. Street
 * description, number, CEP, municipality code and UF are required. Complement and neighbourhood
 * are only length-checked when present.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoEnderecoBrasilVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.UfType;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class CadIniTrabSemVinculoEnderecoBrasilValidador {
  public EsMensagens validar(CadIniTrabSemVinculoEnderecoBrasilVO endereco, List<String> tabela20) {
    EsMensagens esMensagens = new EsMensagens();

    if (endereco == null) {
      return esMensagens;
    }

    // The else-if chain gives at most one street-type message: length is checked first, then
    // whether the table was loaded, then membership. A missing table is therefore reported only
    // when there is a value of up to four characters to look up, and a null street type skips all
    // three checks.
    if (endereco.getTpLograd() != null) {
      if (endereco.getTpLograd().length() > 4) {
        esMensagens.adicionarNovoErro("Tipo de logradouro excedeu o limite de caracteres");
      } else if (tabela20 == null || tabela20.isEmpty()) {
        esMensagens.adicionarNovoErro("Erro ao carrgar a Tabela20 do banco");
      } else if (!ValidadorUtils.possuiValor(endereco.getTpLograd(), tabela20)) {
        esMensagens.adicionarNovoErro("Tipo de logradouro inválido");
      }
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
    // String.matches must fit the whole value, so "01310100" passes while "01310-100", a
    // seven-digit value or null fails.
    if (endereco.getCep() == null || !endereco.getCep().matches("\\d{8}")) {
      esMensagens
          .adicionarNovoErroNaoVazio("Código de Endereçamento Postal - CEP não preenchido ou incorreto");
    }
    // Accepts 1000000 through 9999999 inclusive.
    if (endereco.getCodMunic() == null || endereco.getCodMunic() < 1000000
        || endereco.getCodMunic() > 9999999) {
      // A null code also lands here, and a six-digit code such as 999999 fails the lower bound.
      esMensagens.adicionarNovoErro(
          "Código do município, conforme tabela do IBGE não preenchido ou incorreto");
    }
    // NAO_ENUMERADO is treated the same as a missing UF.
    if (endereco.getUf() == null || endereco.getUf() == UfType.NAO_ENUMERADO) {
      esMensagens.adicionarNovoErroNaoVazio("Sigla da Unidade da Federação - UF não preenchido ou incorreto");
    }

    return esMensagens;
  }
}
