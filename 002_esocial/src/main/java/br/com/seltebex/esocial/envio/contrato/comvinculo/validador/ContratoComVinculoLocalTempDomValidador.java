/*
 * Validates the temporary domestic workplace address. Categories "104" and "106" require it and
 * every other non-null category forbids it, returning immediately on either violation. A present
 * address then gets format and length checks on each field, with optional fields checked only when
 * filled.
 */
package br.com.seltebex.esocial.envio.contrato.comvinculo.validador;

import br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao.ContratoComVinculoLocalTempDomVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class ContratoComVinculoLocalTempDomValidador {

  public static EsMensagens validar(ContratoComVinculoLocalTempDomVO localTemDom, String codCateg,
      List<String> tabela20) {
    EsMensagens esMensagens = new EsMensagens();

    // With a null category, the presence rule is skipped and only an address that was sent is
    // checked.
    if (codCateg != null) {
      if (!codCateg.equals("104") && !codCateg.equals("106")) {
        if (localTemDom != null) {
          esMensagens.adicionarNovoErro("Dados local de trabalho temporário não deve ser preenchido");
          return esMensagens;
        }
      } else {
        if (localTemDom == null) {
          esMensagens.adicionarNovoErro("Dados local de trabalho temporário não preenchido");
          return esMensagens;
        }
      }
    }

    if (localTemDom != null) {
      // The street type is optional but, when given, must appear in tabela20.
      if (ValidadorUtils.preenchido(localTemDom.getTpLograd())
          && !ValidadorUtils.possuiValor(localTemDom.getTpLograd(), tabela20)) {
        esMensagens.adicionarNovoErro("Tipo de logradouro inválido");
      }
      if (!ValidadorUtils.preenchido(localTemDom.getDscLograd(), 1, 100)) {
        esMensagens.adicionarNovoErroNaoVazio("Descrição do logradouro");
      }
      if (!ValidadorUtils.preenchido(localTemDom.getNrLograd(), 1, 10)) {
        esMensagens.adicionarNovoErroNaoVazio("Número do logradouro");
      }
      if (ValidadorUtils.preenchido(localTemDom.getComplemento())
          && !ValidadorUtils.tamanhoValido(localTemDom.getComplemento(), 1, 30)) {
        esMensagens.adicionarNovoErro("Complemento do logradouro excedeu o tamanho.");
      }
      if (ValidadorUtils.preenchido(localTemDom.getBairro())
          && !ValidadorUtils.tamanhoValido(localTemDom.getBairro(), 1, 90)) {
        esMensagens.adicionarNovoErro("Nome do bairro/distrito excedeu o tamanho.");
      }
      // The CEP must be exactly eight digits, so "12345678" passes and "12345-678" fails.
      if (!ValidadorUtils.preenchido(localTemDom.getCep())
          || !localTemDom.getCep().matches("\\d{8}")) {
        esMensagens.adicionarNovoErro("CEP não preenchido ou incorreto");
      }
      // The municipality code is compared as a number and must have exactly seven digits: 1000000
      // through 9999999 pass, while 0 or 999999 fail.
      if (localTemDom.getCodMunic() < 1000000 || localTemDom.getCodMunic() > 9999999) {
        esMensagens.adicionarNovoErro("Código do município não preenchido ou incorreto");
      }
      if (!ValidadorUtils.preenchido(localTemDom.getUf())) {
        esMensagens.adicionarNovoErroNaoVazio("UF");
      }
    }
    return esMensagens;
  }
}
