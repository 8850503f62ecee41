/*
 * Validates a Brazilian address and adds a message for each field that breaks its rule. Street
 * type, complement and district are optional and checked only when present. Street name, number,
 * CEP, municipality code and state are required. A null address yields no messages, which lets the
 * caller pass it unconditionally.
 */
package br.com.seltebex.esocial.envio.trabalhador.validador;

import br.com.seltebex.esocial.business.trabalhador.vo.edicao.TrabalhadorEnderecoBrasilVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class TrabalhadorEnderecoBrasilValidador {
    public static EsMensagens validar(TrabalhadorEnderecoBrasilVO endereco, List<String> tabela20) {
        EsMensagens esMensagens = new EsMensagens();
        if (endereco != null) {
            // A present street type must be a code found in tabela20.
            if (ValidadorUtils.preenchido(endereco.getTpLograd())) {
                if (!ValidadorUtils.possuiValor(endereco.getTpLograd(), tabela20)) {
                    esMensagens.adicionarNovoErroNaoVazio("Tipo de logradouro inválido");
                }
            }
            // The street name is required, with preenchido's bounds 1 and 100; the number uses
            // bounds 1 and 10.
            if (!ValidadorUtils.preenchido(endereco.getDscLograd(), 1, 100)) {
                esMensagens.adicionarNovoErroNaoVazio("Descrição do logradouro");
            }
            if (!ValidadorUtils.preenchido(endereco.getNrLograd(), 1, 10)) {
                esMensagens.adicionarNovoErroNaoVazio("Número do logradouro");
            }
            // The complement is optional, limited to 30 characters; the district below is limited
            // to 90 characters.
            if (ValidadorUtils.preenchido(endereco.getComplemento())) {
                if (!ValidadorUtils.tamanhoValido(endereco.getComplemento(), 1, 30)) {
                    esMensagens.adicionarNovoErro("Complemento do logradouro excedeu o tamanho.");
                }
            }
            if (ValidadorUtils.preenchido(endereco.getBairro())) {
                if (!ValidadorUtils.tamanhoValido(endereco.getBairro(), 1, 90)) {
                    esMensagens.adicionarNovoErro("Nome do bairro/distrito excedeu o tamanho.");
                }
            }
            // The CEP must be exactly eight digits. The preenchido check runs first and
            // short-circuits, so matches() is never called on a missing value. A hyphenated value
            // fails the regex.
            if (!ValidadorUtils.preenchido(endereco.getCep()) || !endereco.getCep().matches("\\d{8}")) {
                esMensagens.adicionarNovoErro("CEP não preenchido ou incorreto");
            }
            // Accepted range is 1000000 to 9999999 inclusive. Anything outside it, including zero,
            // is rejected.
            if (endereco.getCodMunic() < 1000000 || endereco.getCodMunic() > 9999999) {
                esMensagens.adicionarNovoErro("Código do município não preenchido ou incorreto");
            }
            // The state only needs to be filled; its value is not checked against any table.
            if (!ValidadorUtils.preenchido(endereco.getUf())) {
                esMensagens.adicionarNovoErroNaoVazio("UF");
            }
        }
        return esMensagens;
    }
}
